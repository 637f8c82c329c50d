// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.db.model.user.event;

import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.user.WebUsers;

/** Called after a WebUsers row is inserted or updated; implementations are listed for ServiceLoader. */
public interface WebUserEvent {
    void AfterUserInsert(WebUsers user, INWebSession session);

    void AfterUserUpdate(WebUsers user, INWebSession session);
}
