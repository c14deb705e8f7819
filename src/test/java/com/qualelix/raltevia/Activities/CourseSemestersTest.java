/*
 * Follows a university course from its semesters down to a subject's sections and on to a module,
 * using the CourseScreens helpers that sign in and tap down the lists. One test checks the request
 * the sections screen sends and the ids it passes to the next screens. The other pauses the
 * sections screen as soon as it starts, waits until the fetched modules are in the database and
 * the saving task has finished, and then checks that resuming the screen shows them.
 */
package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

public class CourseSemestersTest extends CourseScreens {

    @Test
    public void semestersListTheirSubjectsAndASubjectOpensItsSections() throws Exception {
        CourseSectionActivity sections = financialAccounting();
        // Only the start of the request path is pinned; whatever follows it may change without
        // breaking the test.
        String asked = StandInServer.received("GetUserSyllabusByCourseIdWithSemId").get(0);
        assertTrue(asked, asked.startsWith("/api/university/GetUserSyllabusByCourseIdWithSemId/21/31/1001/"));
        assertEquals(3111, sections.getIntent().getIntExtra("LMSCourseId", 0));
        assertNotNull(row(sections, "Final accounts"));
        assertNotNull(row(sections, "Workshops and resources"));
        tapRow(sections, "Final accounts");
        Intent opened = started(CourseContentActivity.class);
        assertEquals(5002, opened.getIntExtra("ModuleId", 0));
    }

    @Test
    public void sectionsThatComeWhileTheScreenIsAwayShowOnReturn() throws Exception {
        tapRow(myCourses(), "Bachelor of Commerce");
        CourseSemestersActivity semesters = openStarted(CourseSemestersActivity.class);
        await(() -> row(semesters, "Semester 1") != null);
        tapRow(semesters, "Semester 1");
        tapRow(semesters, "Financial Accounting");
        // started() returns the intent the semesters screen fired, and the sections screen is
        // rebuilt from it under a controller so that the test can pause it and later resume it.
        ActivityController<CourseSectionActivity> sections = Robolectric.buildActivity(CourseSectionActivity.class, started(CourseSectionActivity.class)).setup().pause(); // the student switches away at once
        CourseSectionActivity a = sections.get();
        // Rows reaching the database are not enough on their own: the saving task hands its result
        // to the main looper afterwards, and savingTaskDone waits for that task and drains the
        // looper.
        await(() -> !new SQLiteHandler(app()).getCourseModules(a.courseId, a.subjectId).isEmpty());
        savingTaskDone();
        // The module row is expected only after this resume, which is the case under test.
        sections.resume();
        await(() -> row(a, "Accounting basics") != null);
    }
}
