/**
 * Pairs an int callback id with a CMainFrame; creating one of these also constructs a new
 * CMainFrame.
 */
class STSWLEventHandler
{
	int				cbHandler = 0;
	CMainFrame		lpParam = new CMainFrame();
};
