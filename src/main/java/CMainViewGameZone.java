/**
 * Key code -7 switches to main view 3; other keys are ignored.
 */
class CMainViewGameZone extends CMainViewBase 
{

	static int OnKeyUp(int nParam1,int nParam2)
	{
		switch(nParam1)
		{
		case -7: 
			CMainFrame.SetMainView(3,0,0,0,true); 
			break;
		}
		return 0;
	}
	
}
