/**
 * Mutable integer x,y pair that starts at the origin unless given coordinates; Offset shifts it
 * relatively.
 */
class CSWLPoint
{
    int x;
    int y;


    CSWLPoint()
    {
        x = 0;
        y = 0;
    }


    CSWLPoint(int  initX,int  initY)
    {
        x = initX;
        y = initY;
    }


    void  SetPoint(int  X,int  Y)
    {
        x = X;
        y = Y;
    }


    void  Offset(int  xOffset,int  yOffset)
    {
        x += xOffset;
        y += yOffset;
    }
}
