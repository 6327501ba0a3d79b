/**
 * Axis-aligned rectangle kept as four edge coordinates, with right and bottom read as edges rather
 * than sizes everywhere except containsScaled. The intersect, union and subtract operations write
 * their result into this instance, and the grow, shrink and translate methods change it in place.
 * Nothing enforces left <= right or top <= bottom; normalize restores that order when needed.
 */
class Rect {
	int left;
    int top;
    int right;
    int bottom;
    Rect() {

        left = 0;
        top = 0;
        right = 320;
        bottom = 240;
    }
    Rect(int leftVal,int topVal,int rightVal,int bottomVal) {
        left = leftVal;
        top = topVal;
        right = rightVal;
        bottom = bottomVal;
    }
    void set(int leftVal,int topVal,int rightVal,int bottomVal){
        left = leftVal;
        top = topVal;
        right = rightVal;
        bottom = bottomVal;
    }
    int getWidth(){
        return right - left;
    }
    int getHeight(){
        return bottom - top;
    }
    CSWLPoint getTopLeft(){
        return new CSWLPoint(left,top);
    }
    CSWLPoint getBottomRight(){
        return new CSWLPoint(right,bottom);
    }
    CSWLPoint getTopRight(){
        return new CSWLPoint(right,top);
    }
    CSWLPoint getBottomLeft(){
        return new CSWLPoint(left,bottom);
    }
    CSWLPoint getCenter(){
        // Shift binds more loosely than minus, so this adds half the width, rounded down, to left;
        // for example, left 10 and right 21 give 10 + 5 = 15.
        int x = left + (right - left >> 1);
        int y = top + (bottom - top >> 1);
        return new CSWLPoint(x,y);
    }
    CSWLPoint getLeftMiddle(){
        int x = left;
        int y = top + (bottom - top >> 1);
        return new CSWLPoint(x,y);
    }
    CSWLPoint getRightMiddle(){
        int x = right;
        int y = top + (bottom - top >> 1);
        return new CSWLPoint(x,y);
    }
    CSWLPoint getTopMiddle(){
        int x = left + (right - left >> 1);
        int y = top;
        return new CSWLPoint(x,y);
    }
    CSWLPoint getBottomMiddle(){
        int x = left + (right - left >> 1);
        int y = bottom;
        return new CSWLPoint(x,y);
    }
    /**
     * Inclusive on all four edges, so a point on right or bottom counts as inside;
     * containsExclusive below rejects any point on an edge.
     */
    boolean contains(CSWLPoint pt){
        if(left <= pt.x && pt.x <= right){
            if(top <= pt.y && pt.y <= bottom){
                return true;
            }
        }
        return false;
    }
    boolean containsExclusive(CSWLPoint pt){
        if(left < pt.x && pt.x < right){
            if(top < pt.y && pt.y < bottom)
                return true;
        }
        return false;
    }
    /**
     * Reads right and bottom as a width and height measured from left and top, so the far edges
     * tested are left+right and top+bottom; with (10,10,5,5) the point (14,14) is inside even
     * though right is 5.
     */
    boolean containsScaled(CSWLPoint pt){
        int width = left + right;
        int height = top + bottom;
        if(left <= pt.x && pt.x <= width)
            if(top <= pt.y && pt.y <= height)
                return true;
        return false;
    }
    void normalize(){
        if(left > right){
            int temp = left;
            left = right;
            right = temp;
        }
        if(top > bottom){
            int temp = top;
            top = bottom;
            bottom = temp;
        }
    }
    /**
     * Stores the overlap of the two arguments in this rectangle. Rectangles that only touch, such
     * as rect1.right equal to rect2.left, count as disjoint and clear this to zeros. Each field is
     * computed only from the same field of the arguments, after the test, so this may be passed as
     * rect1 or rect2. Example: (0,0,10,10) and (5,5,20,20) give (5,5,10,10).
     */
    boolean intersect(Rect rect1,Rect rect2){
        if(rect1.left >= rect2.right || rect1.right <= rect2.left || rect1.top >= rect2.bottom || rect1.bottom <= rect2.top){
            this.right =  0;
            this.left = 0;
            this.bottom =  0;
            this.top =  0;
            return false;
        }
        else{
            this.left = rect1.left > rect2.left ? rect1.left : rect2.left;
            this.top = rect1.top > rect2.top ? rect1.top : rect2.top;
            this.right = rect1.right > rect2.right ? rect2.right : rect1.right;
            this.bottom = rect1.bottom > rect2.bottom ? rect2.bottom : rect1.bottom;
            return true;
        }
    }
    /**
     * Bounding box of both arguments, with no check that either is non-empty; always returns true.
     */
    boolean union(Rect rect1,Rect rect2){
        this.left = rect1.left > rect2.left ? rect2.left : rect1.left;
        this.top = rect1.top > rect2.top ? rect2.top : rect1.top;
        this.right = rect1.right > rect2.right ? rect1.right : rect2.right;
        this.bottom = rect1.bottom > rect2.bottom ? rect1.bottom : rect2.bottom;
        return true;

    }
    /**
     * A corner of rect1 strictly inside rect2 leaves no single rectangle behind, so the result is
     * cleared. Otherwise only the axis where rect1 is no wider or taller is trimmed; the other axis
     * keeps rect1's edges.
     */
    boolean subtract(Rect rect1,Rect rect2){
        // Separation tests: a strict gap on either axis clears the result, while edges that merely
        // touch pass on to the corner test.
        if(rect1.left > rect2.left){
            if(rect1.left > rect2.right){
                clear();
                return false;
            }
        }
        else
        if(rect1.right < rect2.left){
            clear();
            return false;
        }
        if(rect1.top > rect2.top ){
            if(rect1.top > rect2.bottom){
                clear();
                return false;
            }
        }
        else if(rect1.bottom < rect2.top){
            clear();
            return false;
        }
        // Uses strict containment, so a rect1 corner lying on rect2's border does not clear the
        // result.
        if(rect2.containsExclusive(new CSWLPoint(rect1.left,rect1.top)) || rect2.containsExclusive(new CSWLPoint(rect1.right,rect1.top))
                || rect2.containsExclusive(new CSWLPoint(rect1.left,rect1.bottom)) || rect2.containsExclusive(new CSWLPoint(rect1.right,rect1.bottom))){
            this.right = 0;
            this.left =  0;
            this.bottom =  0;
            this.top =  0;
            return false;
        }
        else{
            // Example: rect1 (0,0,10,10) minus the vertical band rect2 (3,-5,6,15). No corner is
            // strictly inside, and width 10 > 3 keeps top 0 and bottom 10. Height 10 <= 20, and
            // rect1.left is not greater than 3, so left is 0 and right is 3. The result is
            // (0,0,3,10), the strip left of the band.
            if(rect1.getWidth() <= rect2.getWidth()){
                if(rect1.top > rect2.top){
                    this.top = rect2.bottom;
                    this.bottom = rect1.bottom;
                }
                else{
                    this.top = rect1.top;
                    this.bottom = rect2.top;
                }
            }
            else{
                this.top = rect1.top;
                this.bottom = rect1.bottom;
            }
            if(rect1.getHeight() <= rect2.getHeight()){
                if(rect1.left > rect2.left){
                    this.left = rect2.right;
                    this.right = rect1.right;
                }
                else{
                    this.left = rect1.left;
                    this.right = rect2.left;
                }
            }
            else{
                this.left = rect1.left;
                this.right = rect1.right;
            }
            return true;
        }
    }
    void translate(int xDelta,int yDelta){
        left += xDelta;
        right += xDelta;
        top += yDelta;
        bottom += yDelta;
    }
    void translateByPoint(CSWLPoint pt){
        translate(pt.x,pt.y);
    }
    /**
     * Only posX and posY of the vector are used.
     */
    void translateByVector(Point3 vec){
        translate(vec.posX,vec.posY);
    }
    void clear(){
        this.right =  0;
        this.left =  0;
        this.bottom =   0;
        this.top =  0;
    }
    /**
     * True only when both width and height are at most zero; a rectangle with zero width but
     * positive height is not reported empty.
     */
    boolean isEmptySize(){
        if(getWidth() <= 0 && getHeight() <= 0)
            return true;
        return false;
    }
    /**
     * Tests every coordinate for <= 0, so a rectangle lying entirely at negative coordinates also
     * counts.
     */
    boolean isZero(){
        if(left <= 0 && top <= 0 && right <= 0 && bottom <= 0)
            return true;
        return false;
    }
    /**
     * Moves both sides on each axis, so the width grows by 2*xDelta; negative deltas shrink
     * instead.
     */
    void grow(int xDelta,int yDelta){
        left -= xDelta;
        right += xDelta;
        top -= yDelta;
        bottom += yDelta;
    }
    void growBy(Point3 vec){
        left -= vec.posX;
        right += vec.posX;
        top -= vec.posY;
        bottom += vec.posY;
    }
    void growEdges(int left1,int top1,int right1,int bottom1){
        left -= left1;
        right += right1;
        top -= top1;
        bottom += bottom1;
    }
    /**
     * Treats r1's four fields as per-side margins, not as a rectangle: left and top move outward
     * by r1.left and r1.top, right and bottom by r1.right and r1.bottom.
     */
    void growByRect(Rect r1){
        left -= r1.left;
        right += r1.right;
        top -= r1.top;
        bottom += r1.bottom;
    }
    void shrink(int xDelta,int yDelta){
        left += xDelta;
        right -= xDelta;
        top += yDelta;
        bottom -= yDelta;
    }
    void shrinkBy(Point3 vec){
        left += vec.posX;
        right -= vec.posX;
        top += vec.posY;
        bottom -= vec.posY;
    }
    void shrinkEdges(int left1,int top1,int right1,int bottom1){
        left += left1;
        right -= right1;
        top += top1;
        bottom -= bottom1;
    }
    /**
     * Same margin reading as growByRect, moving each edge inward.
     */
    void shrinkByRect(Rect r1){
        left += r1.left;
        right -= r1.right;
        top += r1.top;
        bottom -= r1.bottom;
    }

}
