package ie.sytadex.util;

/**
 * VecUtil
 *
 *  Utility functions for working with vectors,
 *  such as getting their angle and direction.
 *
 *  Angles are measured clockwise from the positive y-axis.
 *  A zero vector gives a division by zero; this is not
 *  checked.
 */
public class VecUtil
{
    // Array for mapping angle of vector to a direction.
    // Angle (for compass direction) will be in the range 0..360, 
    // so we index this array with a value in the range 0..8.
    // Note indices 0 and 8 mean the same thing.
    private static final String [] direction = 
    {
        "N", "NE", "E", "SE", "S", "SW", "W", "NW", 
        "N", 
    };
    
    /**
     * Returns angle of vector from y axis, measured clockwise
     * 0    N
     * 90   E
     * 180  S
     * 270  W
     * (listed here in degrees; the result is in radians, with
     * westward angles negative)
     *
     * @param x vector x component
     * @param y vector y component 
     * @return double angle in radians, in the range [-pi,pi]
     */
    public static double getVectorAngle(double x, double y)
    {
        // d is the vector length; y/d is the cosine of the angle from the y axis.
        double d = Math.sqrt( x*x + y*y );
        double angle = Math.acos(y/d);
        // acos only gives 0..pi, so the sign of x decides east (positive) or west (negative) of
        // north.
        if (x < 0.0)
        {
            angle = -angle;
        }
        return angle;
    }
    
    /**
     * Returns direction of vector - 'E' or whatever.
     *
     * Note the following fencepost: suppose 'direction' = 0,45,90,...
     * Then we need to round the value to the closest index of direction,
     * which is angle+22 deg, therefore 0+22/45 = 0.
     * N  = index 0 = [-22 .. +22].
     * NE = index 1 = [+23 .. +67]
     *
     * @param x vector x component
     * @param y vector y component 
     * @return String the direction
     */
    public static String getVectorDirection(double x, double y)
    {
        double angle = getVectorAngle(x,y) * 180 / Math.PI;
        if (angle < 0.0)
        {
            // Shifts westward angles into 180..360: west, -90, becomes 270.
            angle = 360.0 + angle;
        }

        // '22' here being half the 'direction' slice, 45 deg.
        // due to fencpost
        int i = (int)( (angle+22) / 45);
        // For (1,1) the angle is 45, (45+22)/45 = 1, giving "NE"; for (-1,0) it is 270, giving 6,
        // "W"; angles from 338 up give 8, the second "N".
        return direction [i];
    }
    
    /**
     * testing
     */
    public static void main(String [] args)
    {
        // args[0] is x and args[1] is y; fewer than two arguments throws.
        double x = (new Double(args[0])).doubleValue();
        double y = (new Double(args[1])).doubleValue();


        // Angular measure as used by java is in radians, rather than
        // degrees. 2*pi radians == 360 degrees, 1 radian == 57.2958 deg.
        double angle = getVectorAngle(x,y) * 180 / Math.PI;
        
        System.out.println("Angle is " + angle + 
                           ", direction is " + 
                           getVectorDirection(x,y) );
    }
}
