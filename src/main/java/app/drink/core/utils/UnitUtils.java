/*
 * Multiplies or divides by two fixed factors: 500 ml gives about 16.9 fl oz, and 70 kg about 154.3
 * lbs. Round trips carry float rounding.
 */
package app.drink.core.utils;

/**
 * Conversions between the metric units the app stores and the imperial ones it can show.
 */
public class UnitUtils {
    public static final float ML_PER_FL_OZ = 29.5735f;
    public static final float LBS_PER_KG = 2.20462f;

    public static float mlToFlOz(float ml) {
        return ml / ML_PER_FL_OZ;
    }

    public static float flOzToMl(float flOz) {
        return flOz * ML_PER_FL_OZ;
    }

    public static float kgToLbs(float kg) {
        return kg * LBS_PER_KG;
    }

    public static float lbsToKg(float lbs) {
        return lbs / LBS_PER_KG;
    }
}
