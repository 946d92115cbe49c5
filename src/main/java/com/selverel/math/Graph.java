/*
 * Keeps a bounded, oldest-first list of (x, y) samples in two parallel arrays and derives slopes
 * and smoothed values from them. add appends at index totalPoints; once the arrays are full it
 * first shifts every sample down one slot, so the oldest sample is lost. Readers take indices
 * where negative values count back from the newest sample, and getAverageSpeed interpolates the
 * start of a trailing x window between samples.
 */
package com.selverel.math;

import android.util.Log;

import org.acra.ACRA;

// fixed-size history of (x, y) samples; the oldest point is dropped when full.
public class Graph {
    private static final String TAG = "Graph";

    public Graph(int holdPoints) {
        maxPoints = holdPoints;
        totalPoints = 0;
        x_array = new double[maxPoints];
        y_array = new double[maxPoints];
    }

    public Graph() {
        this(32);
    }

    public int getRecordedPoints() {
        return totalPoints;
    }

    void dump() {
    }

    /**
     * Copies samples 1..totalPoints-1 down to 0..totalPoints-2 and lowers the count, so each drop
     * costs time proportional to the number of samples.
     */
    void downShift() {
        for (int ii = 0; ii < totalPoints - 1; ii++) {
            x_array[ii] = x_array[ii + 1];
            y_array[ii] = y_array[ii + 1];
        }
        totalPoints--;
    }

    public double EPSILON = 0.001;
    public boolean forceIncreasingX = false;

    public void add(double x, double y) {
        if (totalPoints == maxPoints) {
            downShift();
        }

        if (forceIncreasingX) {
            if (totalPoints > 0) {
                // With forceIncreasingX set, a repeated x replaces the newest y with the mean of
                // old and new, e.g. 4 then 6 leaves 5, and adds no point. The shift above has
                // already run, so on a full graph the oldest sample is still lost.
                if (x_array[totalPoints - 1] == x) {
                    y_array[totalPoints - 1] = 0.5 * (y_array[totalPoints - 1] + y);
                    return;
                } else {
                    // An x below the previous one is reported to ACRA as a silent exception and
                    // then stored as the previous x plus EPSILON, e.g. previous 10 and new 9
                    // stores 10.001.
                    if (x_array[totalPoints - 1] > x) {
                        double e = x_array[totalPoints - 1] - x;

                        ACRA.getErrorReporter().putCustomData("graph", "graph errored: previous larger than next" + x_array[totalPoints - 1] + ">" + x + " e=" + e);
                        try {
                            throw new RuntimeException("you are puting smaller x than before " + x_array[totalPoints - 1] + " > " + x + " e = " + e);
                        } catch (RuntimeException rex) {
                            ACRA.getErrorReporter().handleSilentException(rex);
                            x = x_array[totalPoints - 1] + EPSILON;
                        }
                    }
                }
            }
        }

        x_array[totalPoints] = x;
        y_array[totalPoints] = y;
        totalPoints++;
    }

    public double getSmoothedX(int index) {
        // A negative index counts from the end, so -1 is the newest point. The oldest and the
        // newest point have only one neighbour and are returned as they are.
        if (index < 0) index = totalPoints + index;

        if (index == 0 || index == totalPoints - 1) {
            return x_array[index];
        } else {
            // Weights 1/4, 1/2, 1/4 over the point and its two neighbours, so x values 1, 2, 4
            // give 2.25 at the middle index.
            return x_array[index] * 0.5 + x_array[index - 1] * 0.25 + x_array[index + 1] * 0.25;
        }
    }

    public double getSmoothedY(int index) {
        if (index < 0) index = totalPoints + index;

        if (index == 0 || index == totalPoints - 1) {
            return y_array[index];
        } else {
            return y_array[index] * 0.5 + y_array[index - 1] * 0.25 + y_array[index + 1] * 0.25;
        }
    }

    public double getX(int index) {
        if (index < 0) index = totalPoints + index;
        return x_array[index];
    }

    public double getY(int index) {
        if (index < 0) index = totalPoints + index;
        return y_array[index];
    }

    /**
     * Slope from the oldest to the newest sample; if both share an x, the double division gives
     * infinity or NaN.
     */
    public double getAverageSpeedAllTime() {
        if (totalPoints <= 1) return 0;

        double x1 = x_array[0];
        double y1 = y_array[0];
        double x2 = x_array[totalPoints - 1];
        double y2 = y_array[totalPoints - 1];

        return (y2 - y1) / (x2 - x1);
    }

    /**
     * Slope over the last Dx of x, ending at the newest sample. For samples (0,0), (1,10), (2,30)
     * and Dx 1.5, x_start is 0.5, the first sample past it is index 1, y at 0.5 interpolates to 5,
     * and the result is (30-5)/1.5, about 16.7.
     */
    public double getAverageSpeed(double Dx) {
        if (totalPoints <= 1) return 0;

        double x_end = x_array[totalPoints - 1];
        double x_start = x_end - Dx;
        double y_start, y_end;

        int i_start = -1;
        if (totalPoints > 1) {
            for (int ii = 0; ii < totalPoints; ii++) {
                if (x_array[ii] > x_start) {
                    i_start = ii;
                    break;
                }
            }

            // Reached when no sample lies above x_start, for example with Dx 0 and rising x.
            if (i_start < 0) {
                Log.d(TAG, "There is no end " + i_start);
                return 0;
            }

            if (i_start == 0) {
                x_start = x_array[0];
                y_start = y_array[0];
            } else {
                double fraction = (x_start - x_array[i_start - 1]) / (x_array[i_start] - x_array[i_start - 1]);
                y_start = y_array[i_start - 1] * (1 - fraction) + y_array[i_start] * fraction;

            }

            x_end = x_array[totalPoints - 1];
            y_end = y_array[totalPoints - 1];

            double speed = (y_end - y_start) / (x_end - x_start);


            // A window under 0.00001 wide returns 0 instead of the speed computed above.
            if (x_end - x_start < 0.00001) {
                Log.d(TAG, "end-start_x is small " + speed);
                return 0;
            }

            Log.d(TAG, "" + "total average speed = " + getAverageSpeedAllTime());

            return speed;
        } else {
            Log.d(TAG, "speed=0 there are " + totalPoints);
            return 0;
        }
    }

    /**
     * Only the count is reset; the arrays are reused and later adds overwrite the old values.
     */
    public void clear() {
        totalPoints = 0;
    }

    /**
     * Valid samples occupy indices 0..totalPoints-1, and totalPoints never exceeds maxPoints.
     */
    int maxPoints;
    int totalPoints;
    double[] x_array;
    double[] y_array;
}
