/*
 * Defines a doubly linked list node, linked through prev and next, with one payload field per
 * element type. A list reads whichever field matches its contents; creating a node builds four
 * payload objects: data, STFindObjListdata, STOneStardata and STMonsterdata.
 */
import javax.microedition.lcdui.Image;

class STSWLListNode
{
	STSWLListNode	prev;
	STSWLListNode	next;		
	
	STOnePackListInfo	data = new STOnePackListInfo();			
	
	STFindObjList		STFindObjListdata = new STFindObjList();
	STOneStar			STOneStardata = new STOneStar();

	STFootprint			STFootprintdata ;
	STMonster			STMonsterdata = new STMonster();

	STClrStr		STClrStrdata;
	String              Stringdata;           
    STReward            STRewarddata;
	STFindObj			STFindObjdata;
	STCookie            STCookiedata;
	Image				Imagedata;
	STMainViewList		STMainViewListdata;
};
