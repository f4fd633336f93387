package app.util;

/**
 * Column-major 4x4 matrix product on double arrays.
 */
public final class MatrixUtils {
    private MatrixUtils() {
    }

    /** result = lhs * rhs; result may not alias lhs or rhs. */
    public static void multiply(double[] result, double[] lhs, double[] rhs) {
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                double sum = 0.0;
                for (int k = 0; k < 4; k++) {
                    sum += lhs[k * 4 + row] * rhs[col * 4 + k];
                }
                result[col * 4 + row] = sum;
            }
        }
    }
}
