package server;

/**
 * The stand-in backend's endpoints of this area (filled as its jobs are worked).
 */
class Partner {

    static void register() {
    }
}
