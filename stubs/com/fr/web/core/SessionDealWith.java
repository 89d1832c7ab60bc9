// Stand-in for the host reporting server: the open sessions by id (they never expire here).
package com.fr.web.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionDealWith {

    private static final Map<String, SessionIDInfor> SESSIONS = new ConcurrentHashMap<String, SessionIDInfor>();

    public static String addSession(SessionIDInfor sessionIDInfor) {
        SESSIONS.put(sessionIDInfor.getSessionID(), sessionIDInfor);
        return sessionIDInfor.getSessionID();
    }

    /**
     * Null when the id is null or unknown.
     */
    public static SessionIDInfor getSessionIDInfor(String sessionID) {
        return sessionID == null ? null : SESSIONS.get(sessionID);
    }
}
