/**
 * Holds a mutable integer x/y pair that can be set outright or shifted by an offset.
 */
final class Position
{

    final void setPosition(int i, int j)
    {
        posX = i;
        posY = j;
    }

    final void translate(int i, int j)
    {
        posX += i;
        posY += j;
    }

    int posX;
    int posY;

    Position()
    {
        posX = 0;
        posY = 0;
    }

    Position(int i, int j)
    {
    	posX = i ;
    	posY = j ;
    }
}
