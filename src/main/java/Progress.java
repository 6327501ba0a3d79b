class Progress {

    /**
     * Starts at zero.
     */
    int index = 0;

    GameEngine engine = new GameEngine();
}
