/**
 * Holds a mutable integer 2D position that starts at (0, 0) unless coordinates are given.
 */
class Point3
{
        int posX;

        int posY;

        Point3()
        {
            posX = 0;
            posY = 0;
        }

        Point3(int x, int y)
        {
            posX = x;
            posY = y;
        }

        void setPosition(int x, int y)
        {
            posX = x;
            posY = y;
        }

        boolean isOrigin()
        {
            // True whenever neither coordinate is positive, so (-3, 0) also counts.
            if(posX <= 0 && posY <= 0)
                return true;
            else
                return false;
        }
}
