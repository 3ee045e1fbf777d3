/*
 * Checks that the scheduled evaluation job, fired every second through the cron property, grades
 * only orders in the "execute" state that have no grade yet, setting grade 5 and the automatic
 * description. The test saves three orders, polls until the job grades the first one, then checks
 * the other two and makes a direct call to updateEvaluate. @DirtiesContext drops the Spring
 * context after this class, so the per-second schedule does not run on in later tests.
 */
package com.zenrelix.workorder;

import com.zenrelix.ApiTestSupport;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.workorder.entity.OmWorkOrderEntity;
import com.zenrelix.workorder.service.OmWorkOrderService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.TestPropertySource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The scheduled automatic evaluation (工单满意度), run every second here instead of daily.
 */
@TestPropertySource(properties = "workorder.evaluate-cron=* * * * * *")
@DirtiesContext
class OmWorkOrderEvaluateScheduleTest extends ApiTestSupport {

    @Autowired
    private OmWorkOrderService omWorkOrderService;

    @Test
    void scheduleGradesClosedOrdersWithoutGradeOnly() throws Exception {
        OmWorkOrderEntity closed = order("execute", null);
        OmWorkOrderEntity graded = order("execute", 3);
        OmWorkOrderEntity accepted = order("accepted", null);

        // Polls at most 50 times, 100 ms apart, which is about five seconds, and stops as soon as
        // the job has set a grade. If the job never runs, the loop ends and the assertions below
        // fail instead of hanging.
        for (int i = 0; i < 50 && omWorkOrderService.getById(closed.getId()).getEvaluateGrade() == null; i++) {
            Thread.sleep(100);
        }
        OmWorkOrderEntity closedNow = omWorkOrderService.getById(closed.getId());
        assertEquals(5, closedNow.getEvaluateGrade());
        assertEquals("系统自动评价", closedNow.getEvaluateDescription());
        // An order that already has a grade keeps it, and it gets no automatic description.
        assertEquals(3, omWorkOrderService.getById(graded.getId()).getEvaluateGrade());
        assertNull(omWorkOrderService.getById(graded.getId()).getEvaluateDescription());
        // The "accepted" state is not picked up, even though this order has no grade.
        assertNull(omWorkOrderService.getById(accepted.getId()).getEvaluateGrade());
        // Once the schedule has graded the only matching order, a direct call is expected to
        // return 0.
        assertEquals(0, omWorkOrderService.updateEvaluate());
    }

    private OmWorkOrderEntity order(String enabledMark, Integer grade) {
        OmWorkOrderEntity entity = new OmWorkOrderEntity();
        entity.setId(RandomUtil.uuId());
        entity.setTitle("evaluate-" + enabledMark);
        entity.setEnabledMark(enabledMark);
        entity.setEvaluateGrade(grade);
        // The gateway test uses delete mark 1 for live orders and 0 for the deleted order that
        // must never count.
        entity.setDeleteMark(1);
        omWorkOrderService.save(entity);
        return entity;
    }
}
