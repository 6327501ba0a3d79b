/**
 * Carries two int parameters for an app-background event.
 */
class STSWLEventAppBackground
{
	int				nParam1;
	int				nParam2;
};
