/**
 * Obstacle kinds numbered 0..7, with 0 for none; MAX_OBSTACLE = 8 is one past the last kind.
 */
interface ObstacleDefine {
	static final int OBSTACLE_NONE				= 0;
	static final int OBSTACLE_DUMMY			= 1;
	static final int OBSTACLE_CURTAIN			= 2;
	static final int OBSTACLE_ICE				= 3;
	static final int OBSTACLE_DARK				= 4;
	static final int OBSTACLE_MONSTER			= 5;
	static final int OBSTACLE_CAT				= 6;
	static final int OBSTACLE_MOMENT			= 7;

	static final int MAX_OBSTACLE = 8;
}
