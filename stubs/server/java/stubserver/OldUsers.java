// Stand-in for the older app version's server, its user area: account, messages, friends, favourites: routes under /old/, added to OldForum's.
package stubserver;

import java.io.IOException;

/** Its seed lines, if any, are in old-users.txt beside old-forum.txt (OldForum.seed). */
class OldUsers {
    private final OldForum forum;

    OldUsers(OldForum forum) throws IOException {
        this.forum = forum;
    }
}
