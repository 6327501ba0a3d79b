/**
 * cObstacleType holds an ObstacleDefine value.
 */
class STDPRndHD
{
	byte cRndType;
	byte cObstacleType;				//	Rnd.dat Type
	//	ObstacleDefine 참조
}
