/**
 * Holds the about-screen text as two pages of eight strings each; NUM_ABOUT_STRING gives the page
 * count.
 */
interface CDPAboutDataDefine
{
	public static final int	NUM_ABOUT_STRING =2;
	public static final String g_strAboutString[][] =
	{
		{	
			"游戏名称："		,
			"动感找茬-视觉革命"			,
			"版权提供："		,
			"示例开发工作室"			,	
			"（示例城）"			,
			"国内授权："		,
			"示例授权代理"			,
			"代理机构"		,
		}
		,
		{	
			"客服电话："		,
			"000-000-0000"			,
			"邮箱："		,
			"support@mail.example"			,	
			"中国大陆地区由"			,
			"示例发行商"			,
			"（SAMPLE PUB）发行"		,
			""		,
		}
	};
}
