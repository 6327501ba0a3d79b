/**
 * Keeps one screen rectangle in static fields shared by every instance. The constructor creates it
 * as an all-zero rectangle, so a CSWLScreen must be constructed before Init or GetSystemScreenRect
 * touches it.
 */
class CSWLScreen
{
    static CSWLRect m_rtScreen;
    static boolean m_bShowAnnunciator;

    CSWLScreen()
    {
        m_rtScreen  = new CSWLRect();
        m_rtScreen.SetRect(0,0,0,0);
    }

    boolean Init(boolean bShowAnnunciator)
    {
        int nAnnunciatorHeight = 0;

        m_rtScreen.OffsetRect(0,nAnnunciatorHeight);
        return true;
    }

    static void GetSystemScreenRect(CSWLRect rtScreen)
    {
        rtScreen = m_rtScreen;
        rtScreen.OffsetRect(-m_rtScreen.left,-m_rtScreen.top);
    }
}
