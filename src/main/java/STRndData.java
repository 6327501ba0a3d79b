/**
 * Pairs an STDPRndHD header with a single int field; the field is a plain int, not an array.
 */
class STRndData
{
	STDPRndHD   stHD;
	int		pRndData;
};
