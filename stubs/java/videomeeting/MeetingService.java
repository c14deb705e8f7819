// Stand-in for the video-meeting service: keeps, in memory, who is in which meeting and each member's audio, sharing and camera state.
package videomeeting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MeetingService {

    private static final Map<String, Meeting> MEETINGS = new HashMap<>();

    /**
     * The first member fixes the meeting's password; later members must give the same one.
     */
    public static synchronized Meeting join(String meetingId, String sessionId, String password, String name) {
        if (meetingId == null || meetingId.trim().isEmpty())
            throw new IllegalArgumentException("No meeting number given");
        Meeting meeting = MEETINGS.get(meetingId);
        if (meeting == null) {
            meeting = new Meeting(meetingId, sessionId, password);
            MEETINGS.put(meetingId, meeting);
        } else if (!Objects.equals(meeting.password, password)) {
            throw new IllegalArgumentException("Wrong password for meeting " + meetingId);
        }
        meeting.members.add(name);
        return meeting;
    }

    public static final class Meeting {
        public final String id, sessionId;
        private final String password;
        private final Set<String> members = new LinkedHashSet<>();
        private boolean muted = true, sharing = false, frontCamera = true;

        Meeting(String id, String sessionId, String password) {
            this.id = id;
            this.sessionId = sessionId;
            this.password = password;
        }

        public List<String> getParticipants() {
            synchronized (MeetingService.class) {
                return new ArrayList<>(members);
            }
        }

        public boolean toggleAudio() {
            return muted = !muted;
        }

        public void setSharing(boolean sharing) {
            this.sharing = sharing;
        }

        public boolean isMuted() {
            return muted;
        }

        public boolean isSharing() {
            return sharing;
        }

        public boolean switchCamera() {
            return frontCamera = !frontCamera;
        }

        public void leave(String name) {
            synchronized (MeetingService.class) {
                members.remove(name);
                if (members.isEmpty())
                    MEETINGS.remove(id);
            }
        }
    }
}
