/**
 * Holds a width and height pair. IsSizeNull is true only when both values are zero or negative, so
 * (0,5) is not null.
 */
class CSWLSize
{
    int cx;
    int cy;

    CSWLSize()
    {
        cx = 0;
        cy = 0;
    }

    CSWLSize(int initCX,int initCY)
    {
        cx = initCX;
        cy = initCY;
    }

    void SetSize(int CX,int CY)
    {
        cx = CX;
        cy = CY;
    }

    boolean IsSizeNull()
    {
        if( (cx<=0) && (cy<=0) )
        {
            return true;
        }
        return false;
    }
}
