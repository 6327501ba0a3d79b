/**
 * Models an axis-aligned integer rectangle by its four edge coordinates, with point queries,
 * containment tests, in-place moves and resizing, and set operations built on them. Width and
 * height are plain edge differences, so most results assume left <= right and top <= bottom, which
 * NormalizeRect establishes. IntersectRect, UnionRect and SubtractRect overwrite this object with
 * a result computed from two other rectangles. IntersectRect and SubtractRect reset it to all
 * zeros whenever they return false. The Inflate and Deflate overloads move each edge outward or
 * inward by the given amounts.
 */
class CSWLRect
{
    int left;
    int top;
    int right;
    int bottom;

    /**
     * Defaults to a 240 by 320 rectangle anchored at the origin.
     */
    CSWLRect()
    {
        left = 0;
        top = 0;
        right = 240;
        bottom = 320;
    }

    CSWLRect(int l, int t, int r, int b)
    {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    void SetRect(int l, int t, int r, int b)
    {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    int Width()
    {
        // Negative when the rectangle is not normalized; left 10 and right 4 give -6.
        return right - left;
    }

    int Height()
    {
        return bottom - top;
    }

    CSWLPoint TopLeft()
    {
        return new CSWLPoint(left, top);
    }

    CSWLPoint BottomRight()
    {
        return new CSWLPoint(right, bottom);
    }

    CSWLPoint TopRight()
    {
        return new CSWLPoint(right, top);
    }

    CSWLPoint BottomLeft()
    {
        return new CSWLPoint(left, bottom);
    }

    CSWLPoint CenterPoint()
    {
        // Half the width comes from a right shift added to left, so odd widths round toward the
        // left: left 0 and right 5 give x 2.
        int x = (left + ((right - left) >> 1));
        int y = (top + ((bottom - top) >> 1));

        return new CSWLPoint(x, y);
    }

    CSWLPoint CenterLeft()
    {
        int x = left;
        int y = (top + ((bottom - top) >> 1));

        return new CSWLPoint(x, y);
    }

    CSWLPoint CenterRight()
    {
        int x = right;
        int y = (top + ((bottom - top) >> 1));

        return new CSWLPoint(x, y);
    }

    CSWLPoint CenterTop()
    {
        int x =  (left + ((right - left) >> 1));
        int y =   top;

        return new CSWLPoint(x, y);
    }

    CSWLPoint CenterBottom()
    {
        int x = (left + ((right - left) >> 1));
        int y = bottom;

        return new CSWLPoint(x, y);
    }

    boolean PtInRect(CSWLPoint point)
    {
        // Edges are inclusive on all four sides, so a point on the right or bottom edge counts as
        // inside; (0,0,10,10) contains (10,10).
        if(left <= point.x && point.x <= right)
            if(top <= point.y && point.y <= bottom)
                return true;
            else return false;
        else
            return false;
    }

    boolean PtInRect2(CSWLPoint point)
    {
        // Strict comparisons exclude all four edges, so (0,0,10,10) contains neither (10,5) nor
        // (0,5); SubtractRect uses this to test the corners of src1.
        if (left < point.x && point.x < right)
        {
            if (top < point.y && point.y < bottom)
            {
                return true;
            }
        }
        return false;
    }

    boolean PtInRect3(CSWLPoint point)
    {
        int width  = left + right;
        int height = top  + bottom;

        if(left <= point.x && point.x <= width)
        {
            if (top <= point.y && point.y <= height)
            {
                return true;
            }
        }
        return false;
    }

    void NormalizeRect()
    {
        int nTemp;
        // Each pair is swapped on its own, so afterwards left <= right and top <= bottom; an
        // already normal rectangle is unchanged.
        if (left > right)
        {
            nTemp = left;
            left = right;
            right = nTemp;
        }

        if (top > bottom)
        {
            nTemp = top;
            top = bottom;
            bottom = nTemp;
        }
    }

    boolean IntersectRect(CSWLRect src1,CSWLRect src2)
    {
        // Overlap must be strict, so rectangles that only share an edge, such as right 10 and left
        // 10, count as disjoint.
        if(src1.left < src2.right && src1.right > src2.left)
            if(src1.top < src2.bottom && src1.bottom > src2.top)
            {
                // The result takes the larger left and top and the smaller right and bottom;
                // (0,0,10,10) and (5,5,20,20) give (5,5,10,10).
                left   = ((src1.left > src2.left)   ?src1.left:  src2.left);
                top    =  (src1.top > src2.top)     ? src1.top: src2.top;
                right =  ((src1.right > src2.right) ? src2.right : src1.right);
                bottom = ((src1.bottom > src2.bottom) ? src2.bottom : src1.bottom);

                return true;
            }

        // Without an overlap, this rectangle is left all zeros.
        bottom=0;
        right = 0;
        top    = 0;
        left =  0;
        return false;
    }

    boolean UnionRect(CSWLRect src1,CSWLRect src2)
    {
        // Takes the bounding box of both inputs, so any gap between them is included: (0,0,2,2)
        // and (5,5,6,6) give (0,0,6,6). The result is true for every input.
        left   = (src1.left > src2.left)?  src2.left : src1.left;
        top    = (src1.top >  src2.top) ?  src2.top :  src1.top;
        right  = (src1.right > src2.right) ? src1.right : src2.right;
        bottom = (src1.bottom > src2.bottom) ? src1.bottom : src2.bottom;

        return true;
    }
    boolean SubtractRect(CSWLRect src1,CSWLRect src2)
    {
        // Inclusive overlap test: whichever rectangle starts further left or up must start at or
        // before the far edge of the other, so rectangles that only touch still pass.
        if(((src1.left > src2.left) ? src1.left   <= src2.right : src1.right  >=  src2.left))
            if((src1.top > src2.top) ? src1.top <= src2.bottom : src1.bottom >= src2.top)
            {
                // a corner of src1 strictly inside src2 means no subtraction
                if(	src2.PtInRect2(new CSWLPoint(src1.left,  src1.top)) ||
                        src2.PtInRect2(new CSWLPoint(src1.right, src1.top)) ||
                        src2.PtInRect2(new CSWLPoint(src1.left,  src1.bottom)) ||
                        src2.PtInRect2(new CSWLPoint(src1.right, src1.bottom))
                        )
                {
                    bottom=0;
                    right = 0;
                    top    = 0;
                    left =  0;
                    return false;
                }

                //check src1 is no wider than src2
                if(      src1.Width()  <= src2.Width())
                {
                    // A src1 no wider than src2 keeps only its vertical part outside src2: src1
                    // (0,5,10,20) against src2 (0,0,10,10) gives top 10 and bottom 20, and because
                    // src1 is taller its sides stay 0 and 10, giving (0,10,10,20).
                    if(src1.top > src2.top)
                    {
                        //cut top
                        top    = src2.bottom;
                        bottom = src1.bottom;
                    }
                    else
                    {
                        //cut bottom
                        top    = src1.top;
                        bottom = src2.top;
                    }
                }
                else
                {
                    // A wider src1 keeps its full vertical extent, so only the horizontal pass
                    // below can trim it.
                    top    = src1.top;
                    bottom = src1.bottom;
                }

                // The same rule is applied horizontally, chosen by height: a src1 no taller than
                // src2 has its left or right side cut at the matching edge of src2.
                if(	src1.Height() <= src2.Height())
                {
                    if(src1.left > src2.left)
                    {
                        //cut left
                        left  = src2.right;
                        right = src1.right;
                    }
                    else
                    {
                        //cut right
                        left  = src1.left;
                        right = src2.left;
                    }
                }
                else
                {
                    left  = src1.left;
                    right = src1.right;
                }

                // A src1 that is both wider and taller than src2 comes back unchanged, and the
                // result is still true.
                return true;
            }
        // Rectangles that do not touch leave this one all zeros and return false.
        bottom=0;
        right = 0;
        top    = 0;
        left =  0;
        return false;
    }

    void OffsetRect(int x,int y)
    {
        // All four edges move together, so width and height are unchanged.
        left   +=x;
        right  +=x;
        top    +=y;
        bottom +=y;
    }

    void OffsetRect(CSWLPoint point)
    {
        OffsetRect(point.x,point.y);
    }

    void OffsetRect(CSWLSize size)
    {
        OffsetRect(size.cx,size.cy);
    }

    void SetRectEmpty()
    {
        bottom=0;
        right = 0;
        top    = 0;
        left =  0;
    }

    boolean IsRectEmpty()
    {
        if( this.Width()<=0 && this.Height()<=0 ) return true;

        return false;
    }

    boolean IsRectNull()
    {
        // Every coordinate is tested against zero, so any rectangle lying wholly at non-positive
        // coordinates counts, not only (0,0,0,0).
        if(left <= 0 && top <= 0 && right <= 0 && bottom <= 0)
            return true;

        return false;
    }

    void InflateRect(int x,int y)
    {
        // Both left and right move by x, so the width grows by 2x; negative amounts shrink it.
        left   -=x;
        right  +=x;
        top    -=y;
        bottom +=y;
    }

    void InflateRect(CSWLSize size)
    {
        left   -= size.cx;
        right  += size.cx;
        top    -= size.cy;
        bottom += size.cy;
    }

    void InflateRect(int l,int t,int r,int b)
    {
        left   -= l;
        right  += r;
        top    -= t;
        bottom += b;
    }

    void InflateRect(CSWLRect rect)
    {
        // The four fields of rect are used as per-side amounts, not as a position: left moves out
        // by rect.left, right by rect.right, and so on.
        left   -= rect.left;
        right  += rect.right;
        top    -= rect.top;
        bottom += rect.bottom;
    }

    void DeflateRect(int x,int y)
    {
        // The inverse of InflateRect(x,y): the width falls by 2x and can turn negative, since
        // nothing clamps it.
        left   +=x;
        right  -=x;
        top    +=y;
        bottom -=y;
    }

    void DeflateRect(CSWLSize size)
    {
        left   += size.cx;
        right  -= size.cx;
        top    += size.cy;
        bottom -= size.cy;
    }

    void DeflateRect(int l,int t,int r,int b)
    {
        left   +=l;
        right  -=r;
        top    +=t;
        bottom -=b;
    }

    void DeflateRect(CSWLRect rect)
    {
        // As in InflateRect(CSWLRect), the fields of rect are per-side amounts, here moving each
        // edge inward.
        left   +=rect.left;
        right  -=rect.right;
        top    +=rect.top;
        bottom -=rect.bottom;
    }
}
