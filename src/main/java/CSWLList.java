/*
 * Keeps a doubly linked chain of STSWLListNode objects with head, tail, node count and one shared
 * cursor, m_lpCur. Each node carries its payload in the field picked by the Add overload that
 * created it. The typed Item, GetHeadData and GetNextData overloads read back only their own
 * field. The structural methods relink whole nodes, but Exchange, Substitute and IndexOf work on
 * the STOnePackListInfo payload held in data. Index lookups walk from the head and leave m_lpCur
 * on the found node, so an index lookup in the middle of a GetHeadData/GetNextData traversal moves
 * the traversal there. SpliceList and AddList hand a detached chain of nodes out of one list and
 * into another.
 */
import javax.microedition.lcdui.Image;

class CSWLList {
	
	
	
	 STSWLListNode m_lpHead;
	 /**
	  * Shared cursor: set by Item, ItemEx, Substitute, GetHeadData and GetTailData, stepped by
	  * GetNextData and GetPrevData, and read by Delete(int) right after Item positions it.
	  */
	 STSWLListNode m_lpCur;
	 STSWLListNode m_lpTail;
	 /**
	  * Kept equal to the number of linked nodes by the public insert, delete and splice methods;
	  * Unlink, LinkBefore and LinkAfter never change it, so their callers adjust it.
	  */
	 int m_nNodeCnt;
	
	int GetCount() {return m_nNodeCnt;}
	STSWLListNode GetHead() {return m_lpHead;}
	STSWLListNode GetTail() {return m_lpTail;}
	STSWLListNode GetCurrent() {return m_lpCur;}
	
	CSWLList(){
		Init();
	}
	
	/**
	 * Only empties the list; the object stays usable because Clear ends in Init.
	 */
	void DestoryCSWLList(){
		Clear();
	}
	
	void Init(){
		m_lpHead = null;
		m_lpTail = null;
		m_lpCur = null;
		m_nNodeCnt = 0;
	}
	
	// insertion and deletion
	int  Add(STCookie pItem)
	{
	        // Appends at the tail and stores the payload in the node's STCookie field, so only the
	        // STCookie readers return it.
	        STSWLListNode lpNew = new STSWLListNode();

	        lpNew.STCookiedata = pItem;

	        // The new node points back at the old tail; on an empty list the tail is null, so the
	        // node also becomes the head.
	        lpNew.prev = m_lpTail;
	        lpNew.next = null;

	        if (m_lpTail != null)
	            m_lpTail.next = lpNew;
	        else
	            m_lpHead = lpNew;

	        m_lpTail = lpNew;

	        // Returns the count after the append, e.g. 3 when two nodes were already linked.
	        return ++m_nNodeCnt;
	}
	
	int  Add( STMainViewList pItem)
	{
		 STSWLListNode lpNew = new STSWLListNode();

	        lpNew.STMainViewListdata = pItem;

	        lpNew.prev = m_lpTail;
	        lpNew.next = null;

	        if (m_lpTail != null)
	            m_lpTail.next = lpNew;
	        else
	            m_lpHead = lpNew;

	        m_lpTail = lpNew;

	        return ++m_nNodeCnt;
	}
	
	int  Add( Image pItem)
	 {
    STSWLListNode lpNew = new STSWLListNode();

    lpNew.Imagedata = pItem;

    lpNew.prev = m_lpTail;
    lpNew.next = null;

    if (m_lpTail != null)
        m_lpTail.next = lpNew;
    else
        m_lpHead = lpNew;

    m_lpTail = lpNew;

    return ++m_nNodeCnt;
}
	 
	int Add( STFindObj pItem)
	{
		 STSWLListNode lpNew = new STSWLListNode();

		    lpNew.STFindObjdata = pItem;

		    lpNew.prev = m_lpTail;
		    lpNew.next = null;

		    if (m_lpTail != null)
		        m_lpTail.next = lpNew;
		    else
		        m_lpHead = lpNew;

		    m_lpTail = lpNew;

		    return ++m_nNodeCnt;
	}
	
	
	int Add( STReward pItem)
	{
	    STSWLListNode lpNew = new STSWLListNode();

	    lpNew.STRewarddata = pItem;

	    lpNew.prev = m_lpTail;
	    lpNew.next = null;

	    if (m_lpTail != null)
	        m_lpTail.next = lpNew;
	    else
	        m_lpHead = lpNew;

	    m_lpTail = lpNew;

	    return ++m_nNodeCnt;
	}
	
	int Add( STFindObjList pItem)
	{
		 STSWLListNode lpNew = new STSWLListNode();

	        lpNew.STFindObjListdata = pItem;

	        lpNew.prev = m_lpTail;
	        lpNew.next = null;

	        if (m_lpTail != null)
	            m_lpTail.next = lpNew;
	        else
	            m_lpHead = lpNew;

	        m_lpTail = lpNew;

	        return ++m_nNodeCnt;
	}
	
	int Add( String pItem) 
	 {
    STSWLListNode lpNew = new STSWLListNode();

    // Every typed Add does the same append; only the field that receives the payload differs, and
    // the matching Item or GetNextData overload must be used to read it back.
    lpNew.Stringdata = pItem;

    lpNew.prev = m_lpTail;
    lpNew.next = null;

    if (m_lpTail != null)
        m_lpTail.next = lpNew;
    else
        m_lpHead = lpNew;

    m_lpTail = lpNew;

    return ++m_nNodeCnt;
}
	
	
	int Add( STClrStr pItem)
	{
	    STSWLListNode lpNew = new STSWLListNode();

	    lpNew.STClrStrdata = pItem;

	    lpNew.prev = m_lpTail;
	    lpNew.next = null;

	    if (m_lpTail != null)
	        m_lpTail.next = lpNew;
	    else
	        m_lpHead = lpNew;

	    m_lpTail = lpNew;

	    return ++m_nNodeCnt;
	}

	
	int Add( STMonster pItem)
	{
	    STSWLListNode lpNew = new STSWLListNode();

	    lpNew.STMonsterdata = pItem;

	    lpNew.prev = m_lpTail;
	    lpNew.next = null;

	    if (m_lpTail != null)
	        m_lpTail.next = lpNew;
	    else
	        m_lpHead = lpNew;

	    m_lpTail = lpNew;

	    return ++m_nNodeCnt;
	}

	int Add( STFootprint pItem)
	{
		 STSWLListNode lpNew = new STSWLListNode();

	        lpNew.STFootprintdata = pItem;

	        lpNew.prev = m_lpTail;
	        lpNew.next = null;

	        if (m_lpTail != null)
	            m_lpTail.next = lpNew;
	        else
	            m_lpHead = lpNew;

	        m_lpTail = lpNew;

	        return ++m_nNodeCnt;
	}

	int Add( STOneStar pItem)
	{
		 STSWLListNode lpNew = new STSWLListNode();

	        lpNew.STOneStardata = pItem;

	        lpNew.prev = m_lpTail;
	        lpNew.next = null;

	        if (m_lpTail != null)
	            m_lpTail.next = lpNew;
	        else
	            m_lpHead = lpNew;

	        m_lpTail = lpNew;

	        return ++m_nNodeCnt;
	}

	int Add( STOnePackListInfo pItem)
	{
		 STSWLListNode lpNew = new STSWLListNode();

	        // The STOnePackListInfo payload lives in the plain data field, which Exchange,
	        // Substitute, IndexOf and GetData read.
	        lpNew.data = pItem;
	        
	        lpNew.prev = m_lpTail;
	        lpNew.next = null;

	        if (m_lpTail != null)
	            m_lpTail.next = lpNew;
	        else
	            m_lpHead = lpNew;

	        m_lpTail = lpNew;

	        return ++m_nNodeCnt;
	}
	/**
	 * Mirror of Add at the front: the old head's prev is pointed at the new node, or on an empty
	 * list the tail is set as well.
	 */
	int AddHead( STOnePackListInfo pItem)
	{
		 STSWLListNode lpNew = new STSWLListNode();

	        lpNew.data = pItem;
	        lpNew.prev = null;
	        lpNew.next = m_lpHead;

	        if (m_lpHead != null)
	            m_lpHead.prev = lpNew;
	        else
	            m_lpTail = lpNew;

	        m_lpHead = lpNew;

	        return ++m_nNodeCnt;
	}

	/**
	 * Same front insertion as AddHead, but returns the new node so callers can keep it as a
	 * position for InsertAfter, SetHead or Delete(node).
	 */
	STSWLListNode AddToHead( STOnePackListInfo pItem)
	{
		STSWLListNode lpNew = new STSWLListNode();

	        lpNew.data = pItem;
	        
	        lpNew.prev = null;
	        lpNew.next = m_lpHead;

	        if (m_lpHead != null)
	            m_lpHead.prev = lpNew;
	        else
	            m_lpTail = lpNew;

	        m_lpHead = lpNew;

	        ++m_nNodeCnt;

	        return lpNew;
	}

	/**
	 * Same tail append as Add(STOnePackListInfo), returning the node instead of the count.
	 */
	STSWLListNode AddToTail( STOnePackListInfo pItem)
	{
		STSWLListNode lpNew = new STSWLListNode();

	        lpNew.data = pItem;
	        
	        lpNew.prev = m_lpTail;
	        lpNew.next = null;

	        if (m_lpTail != null)
	            m_lpTail.next = lpNew;
	        else
	            m_lpHead = lpNew;

	        m_lpTail = lpNew;

	        ++m_nNodeCnt;

	        return lpNew;
	}

	void InsertAfter( STOnePackListInfo pItem, int nIdx)
	{
		// ItemEx also moves m_lpCur to the found node; an index outside 0..count-1 yields null and
		// the item is appended at the tail instead.
		STSWLListNode lpItem = ItemEx(nIdx);

	        if (lpItem != null)
	        {
	        	STSWLListNode lpAdd = new STSWLListNode();

	            lpAdd.data = pItem;

	            LinkAfter(lpAdd, lpItem);

	            // LinkAfter leaves the count alone, so it is raised here.
	            ++m_nNodeCnt;
	        }
	        else
	            Add(pItem);
	}

	void InsertAfter( STOnePackListInfo pItem, STSWLListNode lpDest)
	{
		// A null destination appends instead of inserting.
		if (lpDest != null)
	        {
			STSWLListNode lpAdd = new STSWLListNode();

	            lpAdd.data = pItem;

	            LinkAfter(lpAdd, lpDest);

	            ++m_nNodeCnt;
	        }
	        else
	            Add(pItem);
	}

	void InsertBefore( STOnePackListInfo pItem, int nIdx)
	{
	    // Out-of-range indices also fall back to appending at the tail, not to prepending.
	    STSWLListNode lpItem = ItemEx(nIdx);

	        if (lpItem != null)
	        {
	        	STSWLListNode lpAdd = new STSWLListNode();

	            lpAdd.data = pItem;

	            LinkBefore(lpAdd, lpItem);

	            ++m_nNodeCnt;
	        }
	        else
	            Add(pItem);
	}

	void InsertBefore( STOnePackListInfo pItem, STSWLListNode lpDest)
	{
		if (lpDest != null)
	        {
	        	STSWLListNode lpAdd = new STSWLListNode();

	            lpAdd.data = pItem;

	            LinkBefore(lpAdd, lpDest);

	            ++m_nNodeCnt;
	        }
	        else
	            Add(pItem);
	}

	void Delete(int nIdx)
	{
		// Out-of-range indices, including every index on an empty list, are ignored.
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
	            return;
				
				 	STSWLListNode lpTemp;
	    // positions m_lpCur on the node to remove
	    Item(nIdx);
		 // Unlink returns the successor, so after deleting index 2 of A B C D the cursor rests on
		 // D; deleting the tail leaves it null.
		 lpTemp = Unlink(m_lpCur);
		 m_lpCur = null;
		 m_lpCur = lpTemp;
	       m_nNodeCnt--;
	}

	void Delete(STSWLListNode pos)
	{
		STSWLListNode lpTemp;
	    lpTemp = pos;
	        // pos must be a node of this list, since the count is lowered without checking
	        // membership.
	        STSWLListNode lpNext = Unlink(lpTemp);
			
			// Keeps the cursor valid when the removed node was the current one by moving it to the
			// successor.
			if(pos == m_lpCur)
				m_lpCur = lpNext;
			pos = lpNext;
			lpTemp = null;
	        
	            --m_nNodeCnt;
	}

	void Clear()
	{
		if (m_lpHead == null)
	            return;

		STSWLListNode lpTemp = null;

	        // Walks the chain from head to tail; Init then resets head, tail, cursor and count
	        // together.
	        while (m_lpHead != null)
	        {
	            lpTemp = m_lpHead;
					m_lpHead = m_lpHead.next;

	            lpTemp = null;
	        }
			Init();
	       
	}

	void Exchange(int nIdx1, int nIdx2)
	{
		// Only the data payloads are swapped; the nodes, their links and every other typed field
		// stay put. Either index out of range makes this a no-op, and the second lookup leaves the
		// cursor on the node at nIdx2.
		STSWLListNode lpItem1 = ItemEx(nIdx1);
	        STSWLListNode lpItem2 = ItemEx(nIdx2);
	        STOnePackListInfo lpTemp;

	        if (lpItem1 != null && lpItem2 != null)
	        {
	            lpTemp = lpItem1.data;
	            lpItem1.data = lpItem2.data;
	            lpItem2.data = lpTemp;
	        }
		
	}

	void Move(int nIdxFrom, int nIdxTo, int nCnt)
	{
		// Moves the block of nCnt nodes starting at nIdxFrom so it follows the node at nIdxTo.
		// E.g. A B C D E with Move(1, 3, 2): the block is B C, the target is D, and the result is
		// A D B C E. The count is unchanged because nodes are only relinked.
		STSWLListNode lpItemFrom = ItemEx(nIdxFrom);
	        STSWLListNode lpItemTo = ItemEx(nIdxTo);
	        STSWLListNode lpItemEndFrom = ItemEx(nIdxFrom + (nCnt - 1));

	        if (lpItemFrom == null || lpItemTo == null || lpItemEndFrom == null)
	            return;

	        // First close the gap the block leaves, fixing head or tail when the block touched
	        // either end.
	        if (lpItemFrom.prev != null)
	            lpItemFrom.prev.next = lpItemEndFrom.next;
	        else
	            m_lpHead = lpItemEndFrom.next;

	        if (lpItemEndFrom.next != null)
	            lpItemEndFrom.next.prev = lpItemFrom.prev;
	        else
	            m_lpTail = lpItemFrom.prev;

	        // Then splice the block in after lpItemTo; if lpItemTo was the tail, the block's last
	        // node becomes the new tail.
	        if (lpItemTo.next != null)
	            lpItemTo.next.prev = lpItemEndFrom;
	        else
	            m_lpTail = lpItemEndFrom;

	        lpItemEndFrom.next = lpItemTo.next;

	        lpItemTo.next = lpItemFrom;
	        lpItemFrom.prev = lpItemTo;
	}


	// Node helpers
	// Unlink returns the node that followed pos, or null if pos was the tail
	STSWLListNode Unlink(STSWLListNode pos)
	{
		// pos keeps its own prev and next links; LinkBefore and LinkAfter overwrite them when the
		// node is reused.
		STSWLListNode ret = null;
		if (pos.prev != null)
            pos.prev.next = pos.next;
        else
            m_lpHead = pos.next;

        if (pos.next != null) {
            pos.next.prev = pos.prev;
            ret = pos.next;
        }
        else
            m_lpTail = pos.prev;
		return ret;
	}

	void LinkBefore(STSWLListNode lpNew, STSWLListNode lpDest)
	{
		// Relinks only: if lpNew is already in the list the caller has to Unlink it first, and the
		// caller adjusts the count.
		if (lpNew == lpDest)
            return;

		lpNew.next = lpDest;
        lpNew.prev = lpDest.prev;

        if (lpDest.prev != null)
            lpDest.prev.next = lpNew;
        else
            m_lpHead = lpNew;

        lpDest.prev = lpNew;
	}

	void LinkAfter(STSWLListNode lpNew, STSWLListNode lpDest)
	{
		// lpNew's own links are set before lpDest.next changes, since the old successor is read
		// from lpDest.next.
		lpNew.prev = lpDest;
        lpNew.next = lpDest.next;

        if (lpDest.next != null)
            lpDest.next.prev = lpNew;
        else
            m_lpTail = lpNew;

        lpDest.next = lpNew;
	}

	void Substitute(int nIdx, STOnePackListInfo pNew)
	{
		    if (nIdx < 0 || nIdx >= m_nNodeCnt)
	            return;
		    
		    // Walks from the head itself instead of through ItemEx and leaves the cursor on the
		    // replaced node; only the data field is overwritten.
		    m_lpCur = m_lpHead;
	 for (int i = 0; i < nIdx; i++)
	            m_lpCur =m_lpCur.next;
	 
	 m_lpCur.data = pNew;
	}

	STOnePackListInfo Item(int nIdx)
	{
		// Leaves m_lpCur on the found node, which Delete(int) depends on.
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
	        return null;

		if ( m_lpHead != null)
			m_lpCur = m_lpHead;
		else
			 m_lpCur = new STSWLListNode();
		
	    for (int i = 0; i < nIdx; i++)
	        m_lpCur = m_lpCur.next;

	    return m_lpCur.data;
	}
	
	// the second argument of the typed overloads only selects which payload is returned
	STMainViewList Item(int nIdx, STMainViewList data)
	{
		// Each typed overload walks from the head like ItemEx, leaves the cursor on that node and
		// returns only its own field, even when the node was added through a different overload.
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
		        return null;
		
		m_lpCur = m_lpHead;
		
		 for (int i = 0; i < nIdx; i++)
	            m_lpCur = m_lpCur.next;
		
		 return m_lpCur.STMainViewListdata;
	}
	String Item(int nIdx, String data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
		        return null;
		
		m_lpCur = m_lpHead;
		
		 for (int i = 0; i < nIdx; i++)
	            m_lpCur = m_lpCur.next;
		
		 return m_lpCur.Stringdata;
	}
	
	Image Item(int nIdx, Image data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
		        return null;
		
		m_lpCur = m_lpHead;
		
		 for (int i = 0; i < nIdx; i++)
	            m_lpCur = m_lpCur.next;
		
		 return m_lpCur.Imagedata;
	}

	STCookie Item(int nIdx, STCookie data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
            return null;
		
		if (m_lpHead != null)
			m_lpCur = m_lpHead;
		else
			m_lpCur = new STSWLListNode();
		
		for (int i = 0; i < nIdx; i++)
            m_lpCur = m_lpCur.next;

        return m_lpCur.STCookiedata;
	}
	
	STFindObj Item(int nIdx, STFindObj data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
		        return null;
		
		m_lpCur = m_lpHead;
		
		 for (int i = 0; i < nIdx; i++)
	            m_lpCur = m_lpCur.next;
		
		 return m_lpCur.STFindObjdata;
	}
	STReward Item(int nIdx, STReward data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
            return null;
		
		if (m_lpHead != null)
  			m_lpCur = m_lpHead;
  		else
  			m_lpCur = new STSWLListNode();
		
		for (int i = 0; i < nIdx; i++)
            m_lpCur = m_lpCur.next;

        return m_lpCur.STRewarddata;

	}

   
	STClrStr Item(int nIdx, STClrStr data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
        return null;

		m_lpCur = m_lpHead;
		 for (int i = 0; i < nIdx; i++)
             m_lpCur = m_lpCur.next;
		 return m_lpCur.STClrStrdata;
	}
	
	STFootprint Item(int nIdx, STFootprint data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
             return null;
		
		m_lpCur = m_lpHead;
         for (int i = 0; i < nIdx; i++)
             m_lpCur = m_lpCur.next;
		
         return m_lpCur.STFootprintdata;
	}
	STMonster Item(int nIdx, STMonster data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
             return null;
		
		m_lpCur = m_lpHead;
         for (int i = 0; i < nIdx; i++)
             m_lpCur = m_lpCur.next;
		
         return m_lpCur.STMonsterdata;
	}
	STOneStar Item(int nIdx, STOneStar data)
	{
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
	         return null;
		
		m_lpCur = m_lpHead;
	     for (int i = 0; i < nIdx; i++)
	         m_lpCur = m_lpCur.next;
		
	     return m_lpCur.STOneStardata;
	}
	
	STSWLListNode ItemEx(int nIdx)
	{
		// Costs nIdx steps from the head on every call, so looping over all indices is quadratic,
		// while GetHeadData followed by GetNextData walks the list once.
		if (nIdx < 0 || nIdx >= m_nNodeCnt)
            return null;

        m_lpCur = m_lpHead;
        for (int i = 0; i < nIdx; i++)
            m_lpCur = m_lpCur.next;

        return m_lpCur;
	}

	int IndexOf(STOnePackListInfo lpItem)
	{
		// Matches by reference, not equals, and returns the first matching index; an empty list or
		// no match gives -1. GetNext leaves m_lpCur alone, so this search keeps the cursor where
		// it was.
		STSWLListNode lpLink = GetHead();
		int     nIdx;

	        if (lpLink == null)
	            return -1;

	        nIdx = 0;
	        do
	        {
	            if (lpLink.data == lpItem)
	                return nIdx;
	            ++nIdx;
	        }
	        while ((lpLink = GetNext(lpLink)) != null);
	        return -1;
	     
	}

	void SetHead(STSWLListNode pos)
	{
		// A node whose prev is null is already the head, so nothing changes; otherwise it is cut
		// out and relinked in front. The count is untouched because no node is added or removed.
		if (pos.prev == null)
            return;

        pos.prev.next = pos.next;

        if (pos.next != null)
            pos.next.prev = pos.prev;
        else
            m_lpTail = pos.prev;

        pos.prev = null;
        pos.next = m_lpHead;

        if (m_lpHead != null)
            m_lpHead.prev = pos;
        else
            m_lpTail = pos;

        m_lpHead = pos;
	}

	void SetHead(int nIdx)
	{
		STSWLListNode lpItem = ItemEx(nIdx);

        if (lpItem == null)
            return;

        SetHead(lpItem);
	}

	void SetTail(STSWLListNode pos)
	{
		// A node with no next is already the tail; otherwise it is cut out, its old neighbours are
		// joined, and it is relinked after the current tail.
		if (pos.next == null)
            return;

        pos.next.prev = pos.prev;

        if (pos.prev != null)
            pos.prev.next = pos.next;
        else
            m_lpHead = pos.next;

        pos.prev = m_lpTail;
        pos.next = null;

        if (m_lpTail != null)
            m_lpTail.next = pos;
        else
            m_lpHead = pos;

        m_lpTail = pos;
	}

	void SetTail(int nIdx)
	{
		SetTail(ItemEx(nIdx));
	}

	void SetBefore(int nSrcIdx, int nDestIdx)
	{
		// Both lookups move the cursor, which ends on the source node. Unlinking first matters:
		// LinkBefore overwrites lpSrc's links, so its old neighbours would otherwise still point
		// to it. E.g. A B C D with SetBefore(3, 1) gives A D B C.
		STSWLListNode lpDest = ItemEx(nDestIdx);
		STSWLListNode lpSrc = ItemEx(nSrcIdx);

        if (lpDest == null || lpSrc == null || lpSrc == lpDest)
            return;

        Unlink(lpSrc);
        LinkBefore(lpSrc, lpDest);
	}

	void SetBefore(STSWLListNode lpSrc, STSWLListNode lpDest)
	{
		// Node form of the same move; both nodes must belong to this list.
		if (lpSrc == lpDest)
            return;
		Unlink(lpSrc);
        LinkBefore(lpSrc, lpDest);
	}

	void SetAfter(int nSrcIdx, int nDestIdx)
	{
		// Same as SetBefore but relinks after the destination, e.g. A B C D with SetAfter(0, 2)
		// gives B C A D.
		STSWLListNode lpDest = ItemEx(nDestIdx);
		STSWLListNode lpSrc = ItemEx(nSrcIdx);

        if (lpDest == null || lpSrc == null || lpSrc == lpDest)
            return;

        Unlink(lpSrc);
        LinkAfter(lpSrc, lpDest);
	}



	// Iteration
	STSWLListNode GetPrev(STSWLListNode  pos)
	{
		// Unlike GetPrevData, these plain steps leave m_lpCur untouched, so they can be used while
		// a cursor traversal is in progress.
		if (pos == null)
            return null;
        pos = pos.prev;
        return pos;
	}
	
	STSWLListNode GetNext(STSWLListNode  pos)
	{
		if (pos == null)
            return null;
        pos = pos.next;
        return pos;
	}

	// element get
	STOnePackListInfo GetHeadData()
	{
		// Starts a cursor traversal: the cursor is put on the head so GetNextData can follow;
		// returns null on an empty list.
		m_lpCur = m_lpHead;
		if(m_lpCur == null)
			return null;
        return m_lpCur.data;
	}
	STMainViewList GetHeadData(STMainViewList  data)
	{
		if(m_lpHead == null)
			m_lpHead = new STSWLListNode();
			m_lpCur = m_lpHead;
        return m_lpCur.STMainViewListdata;
	}
	STReward GetHeadData(STReward  data)
	{
		m_lpCur = m_lpHead;
		if(m_lpCur == null)
			return null;
        return m_lpCur.STRewarddata;
	}
	Image GetHeadData(Image  data)
	{
		if(m_lpHead == null)
			m_lpHead = new STSWLListNode();
			m_lpCur = m_lpHead;
        return m_lpCur.Imagedata;
	}

	STCookie GetHeadData(STCookie  data)
	{
		if(m_lpHead == null)
			m_lpHead = new STSWLListNode();
			m_lpCur = m_lpHead;
        return m_lpCur.STCookiedata;
	}
	
	 STFindObj GetHeadData(STFindObj data)
	 {
	 	if(m_lpHead == null)
			m_lpHead = new STSWLListNode();
			m_lpCur = m_lpHead;
        return m_lpCur.STFindObjdata;
	 }
	
	 STFootprint GetHeadData(STFootprint  data)
	 {
	 	if(m_lpHead == null)
			m_lpHead = new STSWLListNode();
			m_lpCur = m_lpHead;
        return m_lpCur.STFootprintdata;
	 }

	STClrStr GetHeadData(STClrStr  data)
	{
		if(m_lpHead == null)
            m_lpHead = new STSWLListNode();
        m_lpCur = m_lpHead;
        return m_lpCur.STClrStrdata;
	}

	STMonster GetHeadData(STMonster  data)
	{
		// Unlike the other typed head readers, an empty list hands back the argument itself and
		// leaves the cursor as it was.
		if(m_lpHead == null)
			return data;
        m_lpCur = m_lpHead;
        return m_lpCur.STMonsterdata;
	}
	STOneStar GetHeadData(STOneStar  data)
	{
		if(m_lpHead == null)
            m_lpHead = new STSWLListNode();
        m_lpCur = m_lpHead;
        return m_lpCur.STOneStardata;
	}
	STFindObjList GetHeadData(STFindObjList  data)
	{
		if(m_lpHead == null)
            m_lpHead = new STSWLListNode();
        m_lpCur = m_lpHead;
        return m_lpCur.STFindObjListdata;
	}

	STOnePackListInfo GetTailData()
	{
		// Puts the cursor on the tail, ready for GetPrevData to walk backwards.
		m_lpCur = m_lpTail;
		if(m_lpCur == null)
			return null;
			return m_lpCur.data;
	}
	
	STFootprint GetTailData(STFootprint data)
	{
		m_lpCur = m_lpTail;
		if(m_lpCur == null)
			return null;
			return m_lpCur.STFootprintdata;
	}
	STMainViewList GetTailData(STMainViewList  data)
	{
		m_lpCur = m_lpTail;
		if(m_lpCur == null)
			return null;
			return m_lpCur.STMainViewListdata;
	}
	STClrStr GetTailData(STClrStr  data)
	{
		m_lpCur = m_lpTail;
		if(m_lpCur == null)
			return null;
        return m_lpCur.STClrStrdata;
	}

	STMonster GetTailData(STMonster  data)
	{
		m_lpCur = m_lpTail;
		if(m_lpCur == null)
			return null;
        return m_lpCur.STMonsterdata;
	}

	STOnePackListInfo GetCurData()
	{
		if(m_lpCur == null)
			m_lpCur = new STSWLListNode();
			return m_lpCur.data;
	}
	
	STOnePackListInfo GetPrevData()
	{
		// Steps the cursor one node back and returns that node's payload. Once the cursor passes
		// the head it becomes null, and every later step also returns null until a head, tail or
		// index lookup sets it again.
		if( m_lpCur != null){
			m_lpCur = m_lpCur.prev;
			if(m_lpCur != null)
				return m_lpCur.data;
			else 
				return null;
		}
		else 
			return null;
	}

	STFootprint GetPrevData(STFootprint data)
	{
		if( m_lpCur != null){
			m_lpCur = m_lpCur.prev;
			if(m_lpCur != null)
				return m_lpCur.STFootprintdata;
			else 
				return null;
		}
		else 
			return null;
	}
	
	STMainViewList GetPrevData(STMainViewList  data)
	{
		if( m_lpCur != null){
			m_lpCur = m_lpCur.prev;
			if(m_lpCur != null)
				return m_lpCur.STMainViewListdata;
			else 
				return null;
		}
		else 
			return null;
	}

	STMonster GetPrevData(STMonster  data)
	{
		if( m_lpCur != null){
			m_lpCur = m_lpCur.prev;
			if(m_lpCur != null)
                return m_lpCur.STMonsterdata;
            else
                return null;
        }
        else
            return null;
	}

	STCookie GetNextData(STCookie  data)
	{
		// Typed forward step with the same cursor rules as GetNextData(), returning the node's own
		// typed field.
		if( m_lpCur != null){
			m_lpCur = m_lpCur.next;
			if(m_lpCur != null)
                return m_lpCur.STCookiedata;
            else
                return null;
        }
        else
            return null;
	}
	
	Image GetNextData(Image  data)
	{
		if( m_lpCur != null){
			m_lpCur = m_lpCur.next;
			if(m_lpCur != null)
                return m_lpCur.Imagedata;
            else
                return null;
        }
        else
            return null;
	}
	
	STReward GetNextData(STReward  data)
	{
		if( m_lpCur != null){
			m_lpCur = m_lpCur.next;
			if(m_lpCur != null)
                return m_lpCur.STRewarddata;
            else
                return null;
        }
        else
            return null;
	}
	
	STFindObj GetNextData(STFindObj  data)
	{
		if( m_lpCur != null){
			m_lpCur = m_lpCur.next;
			if(m_lpCur != null)
                return m_lpCur.STFindObjdata;
            else
                return null;
        }
        else
            return null;
	}
	
	STClrStr GetNextData(STClrStr  data)
	{
		if( m_lpCur != null){
            m_lpCur = m_lpCur.next;
            if(m_lpCur != null)
                return m_lpCur.STClrStrdata;
            else
                return null;
        }
        else
            return null;
	}
	
	STOneStar GetNextData(STOneStar  data)
	{
		if( m_lpCur != null){
            m_lpCur = m_lpCur.next;
            if(m_lpCur != null)
                return m_lpCur.STOneStardata;
            else
                return null;
        }
        else
            return null;
	}


	STMonster GetNextData(STMonster  data)
	{
		if( m_lpCur != null){
            m_lpCur = m_lpCur.next;
            if(m_lpCur != null)
                return m_lpCur.STMonsterdata;
            else
                return null;
        }
        else
            return null;
	}
	
	STFootprint GetNextData(STFootprint  data)
	{
		if( m_lpCur != null){
            m_lpCur = m_lpCur.next;
            if(m_lpCur != null)
                return m_lpCur.STFootprintdata;
            else
                return null;
        }
        else
            return null;
	}

	
	STOnePackListInfo GetNextData()
	{
		// A typical forward traversal is GetHeadData() followed by GetNextData() until the cursor
		// runs past the tail and null comes back.
		if( m_lpCur != null){
			m_lpCur = m_lpCur.next;
			if(m_lpCur != null)
				return m_lpCur.data;
			else 
				return null;
		}
		else 
			return null;
	}
	
	STMainViewList GetNextData(STMainViewList  data)
	{
		if( m_lpCur != null){
			m_lpCur = m_lpCur.next;
			if(m_lpCur != null)
				return m_lpCur.STMainViewListdata;
			else 
				return null;
		}
		else 
			return null;
	}


	STOnePackListInfo GetData(STSWLListNode  pos)
	{
		// Reads the payload of a node obtained from AddToHead, AddToTail, ItemEx, GetHead or
		// GetNext without touching the cursor.
		if (pos == null)
            return null;

        return pos.data;
	}




	
	
	
	// Detaches nListNum nodes starting at nListIdx (or the rest of the list), hands their chain back in
	// lpFirstNode[0] and returns how many were removed
	int SpliceList(int nListIdx, int nListNum, STSWLListNode[]  lpFirstNode)
	{
	        // Negative arguments, or an index past the end, return -1 and leave both the list and
	        // lpFirstNode untouched.
	        if (nListIdx < 0 || nListNum < 0)
	            return -1;

	        STSWLListNode lpSpliceNode = ItemEx(nListIdx);
	        if (null == lpSpliceNode)
	            return -1;
	        // The cursor is cleared because it may point into the chain being detached.
	        m_lpCur = null;
	        int nListCnt = nListNum;
	        // A positive nListNum that ends before the tail cuts out a leading or middle block;
	        // e.g. with A B C D E, SpliceList(1, 2, out) removes B C, leaves A D E and returns 2.
	        if (nListNum > 0 && nListIdx + nListNum < m_nNodeCnt)
	        {
	            STSWLListNode lpLastNode = ItemEx(nListIdx + nListNum - 1);
	            if (nListIdx > 0)
	            {
	                lpSpliceNode.prev.next = lpLastNode.next;
	                lpLastNode.next.prev = lpSpliceNode.prev;

	                lpLastNode.next = null;
	                lpSpliceNode.prev = null;
	            }
	            else
	            {
	                // The block starts at the head, so the node after it becomes the head;
	                // lpSpliceNode.prev is already null here.
	                m_lpHead = lpLastNode.next;
	                m_lpHead.prev = null;
	                lpLastNode.next = null;
	            }
	            m_nNodeCnt -= nListCnt;
	        }
	        else
	        {
	            // Otherwise everything from nListIdx to the tail goes, for nListNum 0 or a range
	            // reaching the end; e.g. SpliceList(3, 5, out) on five nodes removes two and
	            // leaves three.
	            m_lpTail = lpSpliceNode.prev;
	            nListCnt = m_nNodeCnt - nListIdx;
	            m_nNodeCnt -= nListCnt;
	            if (nListIdx <= 0)
	                m_lpHead = null;
	            else
	                lpSpliceNode.prev.next = null;
	            lpSpliceNode.prev = null;
	        }
			// The caller gets the first node of the detached chain, whose prev is null and whose
			// last node's next is null, ready for AddList.
			lpFirstNode[0] = lpSpliceNode;
			
			return nListCnt;
	}

	boolean AddList(int nListIdx, int nListNum, STSWLListNode  lpFirstNode, boolean bInsertBack)
	{
		 // Takes a chain such as SpliceList produces and links nListNum of its nodes into this
		 // list at nListIdx; returns false with the list unchanged when the chain is shorter than
		 // nListNum.
		 STSWLListNode lpInsertPos = null;
			
			STSWLListNode lpLastNode = lpFirstNode;
            // Finds the chain's last node by following nListNum - 1 links from lpFirstNode.
            for (int i = 1; i < nListNum; i++)
            {
                lpLastNode =lpLastNode.next;
                if (null == lpLastNode)
                    return false;
            }

            // An empty list accepts the chain only at index 0, taking it whole as head to tail.
            if (0 == m_nNodeCnt && 0 == nListIdx)
            {
                m_lpHead = lpFirstNode;
                m_lpTail = lpLastNode;
                m_nNodeCnt = nListNum;
                return true;
            }

	        // Any other index must name an existing node, so an empty list with a nonzero index
	        // also returns false.
	        if (nListIdx >= 0 && nListIdx < m_nNodeCnt)
		    {
	        	// Raising the count before ItemEx doesn't change the lookup, since nListIdx was
	        	// already checked against the old count.
	        	m_nNodeCnt += nListNum;
	
	            lpInsertPos = ItemEx(nListIdx);
	            if (bInsertBack) //在索引为nListIdx元素之后添加list
	            {
	                // E.g. inserting X Y after index 1 of A B C gives A B X Y C; after the last
	                // node, the chain's end becomes the tail.
	                lpLastNode.next = lpInsertPos.next;
	                lpInsertPos.next = lpFirstNode;
	                lpFirstNode.prev = lpInsertPos;
	                if (lpLastNode.next != null)
	                    lpLastNode.next.prev = lpLastNode;
	                else
	                    m_lpTail = lpLastNode;
	            }
	            else
	            {
	                // The chain goes between lpInsertPos and its old predecessor and becomes the
	                // head if lpInsertPos was the head; e.g. X Y before index 1 of A B C gives A X
	                // Y B C.
	                lpFirstNode.prev = lpInsertPos.prev;
	                lpInsertPos.prev = lpLastNode;
	                lpLastNode.next = lpInsertPos;
	                if (lpFirstNode.prev != null)
	                    lpFirstNode.prev.next = lpFirstNode;
	                else
	                    m_lpHead = lpFirstNode;
	            }
	        }
	        else
	            return false;
	        return true;
	}


}
