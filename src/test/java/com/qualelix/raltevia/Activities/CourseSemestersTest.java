package com.qualelix.raltevia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import standin.StandInServer;

public class CourseSemestersTest extends CourseScreens {

    @Test
    public void semestersListTheirSubjectsAndASubjectOpensItsSections() throws Exception {
        CourseSectionActivity sections = financialAccounting();
        String asked = StandInServer.received("GetUserSyllabusByCourseIdWithSemId").get(0);
        assertTrue(asked, asked.startsWith("/api/university/GetUserSyllabusByCourseIdWithSemId/21/31/1001/"));
        assertEquals(3111, sections.getIntent().getIntExtra("LMSCourseId", 0));
        assertNotNull(row(sections, "Final accounts"));
        assertNotNull(row(sections, "Workshops and resources"));
        tapRow(sections, "Final accounts");
        Intent opened = started(CourseContentActivity.class);
        assertEquals(5002, opened.getIntExtra("ModuleId", 0));
    }
}
