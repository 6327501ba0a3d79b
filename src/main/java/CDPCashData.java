/**
 * Holds static cash and money tables that are copied from the fixed g_nCash and g_nMoney arrays by
 * the constructor or LoadCashData, and copies them into caller-supplied arrays.
 */
class CDPCashData
{
	static final int CASH_LIST_NUM = 4;
	static final int [] g_nCash  = {500,1100,2400,4000};
	static final int [] g_nMoney = {500,1000,2000,3000};
	static int [] m_pCashList		 	= null;
	static int [] m_pMoneyList			= null;
	
	/**
	 * The target must hold at least CASH_LIST_NUM entries, and LoadCashData must have run, or the
	 * source is null.
	 */
	static void GetCashList(int[] pCashList){System.arraycopy(m_pCashList, 0, pCashList, 0, CASH_LIST_NUM);}
	static void GetMoneyList(int [] pMoneyList){System.arraycopy(m_pMoneyList, 0, pMoneyList, 0, CASH_LIST_NUM);}
	
	
	static CDPCashData g_pCashData		= null;
	

	CDPCashData()
	{
		m_pCashList			= null;
		m_pMoneyList		= null;
		LoadCashData();
	}
	void DestoryCDPCashData()
	{
		m_pCashList			= null;
		m_pMoneyList		= null;
	}
	
	static int LoadCashData()
	{
		m_pCashList			= new int[CASH_LIST_NUM];
		m_pMoneyList		= new int[CASH_LIST_NUM];
		for (int i = 0; i < CASH_LIST_NUM; i++)
		{
			m_pCashList[i]	= g_nCash[i];
			m_pMoneyList[i]	= g_nMoney[i];
		}
		return 0;
	}
	
	
}
