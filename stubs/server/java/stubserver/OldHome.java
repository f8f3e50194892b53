// Stand-in for the older app version's server, its home screen, push and update check: routes under /old/, added to OldForum's.
package stubserver;

import java.io.IOException;

/** Its seed lines, if any, are in old-home.txt beside old-forum.txt (OldForum.seed). */
class OldHome {
    private final OldForum forum;

    OldHome(OldForum forum) throws IOException {
        this.forum = forum;
    }
}
