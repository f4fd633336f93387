/*
 * Fills the sine and tangent tables for one full turn in 131072 steps when the class loads, where
 * entry i stands for the angle i times 2π/131072.
 */
package app.math.table;

/**
 * 查询表：通过预计算近似值加速数值计算
 */
public abstract class TrigTables
{
    private static final int TABLE_SIZE = 131072;
    private static final double ANGLE_INCREMENT = (2.0 * Math.PI) / TABLE_SIZE;

    public static final double[] SIN_TABLE = new double[TABLE_SIZE];
    public static final double[] TAN_TABLE = new double[TABLE_SIZE];

    // 确保索引不小于0，且不大于size
    public static int clampIndex(int index, int size)
    {
        // The result stays within 0 to size inclusive: -3 gives 0, and 200 with a size of 100
        // gives 100.
        return index < 0 ? 0 : Math.min(index, size);
    }

    static
    {
        for (int i = 0; i < TABLE_SIZE; i++)
        {
            double radian = i * ANGLE_INCREMENT;
            SIN_TABLE[i] = Math.sin(radian);
            TAN_TABLE[i] = Math.tan(radian);
        }
    }
}
