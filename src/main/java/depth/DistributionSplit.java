/*
 * Holds one split of a value distribution: the far values, the near values and the index where
 * they divide, with equality, hashing and a summary string.
 */
package depth;

import java.util.Objects;

public final class DistributionSplit {
    public final float[] farValues, nearValues;
    public final int splitIndex;

    public DistributionSplit(float[] f, float[] n, int si) {
        farValues = f;
        nearValues = n;
        splitIndex = si;
    }

    /**
     * Objects.equals compares arrays by identity, so two splits are equal only when they share the
     * same array instances, not merely equal contents; hashCode matches this.
     */
    @Override public boolean equals(Object o) {
        if (o instanceof DistributionSplit) {
            DistributionSplit that = (DistributionSplit) o;
            return splitIndex == that.splitIndex && Objects.equals(farValues, that.farValues) && Objects.equals(nearValues, that.nearValues);
        }
        return false;
    }
    @Override public int hashCode() {
        int result = splitIndex;
        result = 31 * result + Objects.hashCode(farValues);
        result = 31 * result + Objects.hashCode(nearValues);
        return result;
    }
    @Override public java.lang.String toString() {
        // A null array is shown with a count of 0.
        return "DistributionSplit{farCount=" + (farValues != null ? farValues.length : 0) + ", nearCount=" + (nearValues != null ? nearValues.length : 0) + ", splitIndex=" + splitIndex + '}';
    }

}
