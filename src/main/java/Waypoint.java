/**
 * Keeps a static table of path points. create(short[]) fills a point from a parameter row, the
 * other create copies a point shifted by an actor's x and gives it a fresh id counting up from
 * 10000, and getWaypoint looks a point up by id. initList empties the table and resets both
 * counters, so call it before loading a new set, or new points are appended after the old ones.
 */
public class Waypoint {
    int m_pX;
    int m_pY;
    short id;
    short anim;
    short frames;
    byte direction;
    byte speedY;
    short nextId;
    short bulletWaypointDx;
    short bulletWaypointDy;
    static short cursor = 0;
    /**
     * Holds at most 400 points; a create past that throws ArrayIndexOutOfBoundsException.
     */
    static Waypoint[] wapPointList = new Waypoint[400];
    static final short wayPointStartID = 10000;
    static short wayPointCurID = wayPointStartID;

    /**
     * paras[0] is not read; the fields come from indexes 1 to 8, and direction and speedY are
     * narrowed to byte.
     */
    static void create(short[] paras) {
        Waypoint wp = new Waypoint();
        wp.id = paras[1];
        wp.m_pX = paras[2];
        wp.m_pY = paras[3];
        wp.anim = paras[4];
        wp.frames = paras[5];
        wp.direction = (byte) paras[6];
        wp.speedY = (byte) paras[7];
        wp.nextId = paras[8];
        (wapPointList)[cursor] = wp;
        cursor++;
    }

    static void create(Waypoint src, cActor mainActor) {
        Waypoint wp = new Waypoint();
        wp.id = wayPointCurID;
        wayPointCurID++;
        wp.m_pX = src.m_pX + mainActor.m_pX;
        wp.m_pY = src.m_pY;
        wp.anim = src.anim;
        wp.frames = src.frames;
        wp.direction = src.direction;
        wp.speedY = src.speedY;
        wp.nextId = src.nextId;

        (wapPointList)[cursor] = wp;
        cursor++;
    }

    static void initList() {
        for (int i = 0; i < wapPointList.length; i++) {
            (wapPointList)[i] = null;//初始化列表的内存
        }
        cursor = 0;
        wayPointCurID = wayPointStartID;
    }

    /**
     * Scans only the first cursor slots and returns the first match, so if two points share an id,
     * the earlier one wins.
     */
    static Waypoint getWaypoint(int id) {
        if (id < 0) {
            return null;
        }
        for (int i = 0; i < cursor; i++) {
            if ((wapPointList)[i] != null && (wapPointList)[i].id == id) {
                return (wapPointList)[i];
            }
        }
        return null;
    }
}
