/**
 * Pairs an index starting at 0 with a newly created CMainFrame.
 */
class Progress {

    int index = 0;

    CMainFrame engine = new CMainFrame();
}
