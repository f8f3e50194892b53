// Stand-in for the older app version's server, its PSN trophies and game cards: routes under /old/, added to OldForum's.
package stubserver;

import java.io.IOException;

/** Its seed lines, if any, are in old-psn.txt beside old-forum.txt (OldForum.seed). */
class OldPsn {
    private final OldForum forum;

    OldPsn(OldForum forum) throws IOException {
        this.forum = forum;
    }
}
