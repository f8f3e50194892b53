// Stand-in for the older app version's server, its forum, threads and posting: routes under /old/, added to OldForum's.
package stubserver;

import java.io.IOException;

/** Its seed lines, if any, are in old-threads.txt beside old-forum.txt (OldForum.seed). */
class OldThreads {
    private final OldForum forum;

    OldThreads(OldForum forum) throws IOException {
        this.forum = forum;
    }
}
