/*
 * Exercises ClientContext against a sample store holding job J1, named Brochure, and J2, named
 * Flyer: loading by id or name, switching jobs, element and reference lookups, the finders, and
 * the execution-status summaries. JUnit builds a new instance for each test, so each test has its
 * own context on J1 and one that switches jobs affects no other. Many checks compare sets of
 * element ids, so they hold whatever order the store returns.
 */
package com.dorviza.jobreportclient.datasourceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.barco.bg.core.server.gen.Context.Context;
import com.dorviza.print.fasttrack.server.entity.PageSlot;
import com.dorviza.print.fasttrack.server.entity.TaskComment;
import com.dorviza.print.fasttrack.server.entity.ValueObject;
import com.dorviza.print.fasttrack.server.interfaces.ExecutionStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.ejb.FinderException;

import org.junit.Test;

/**
 * ClientContext as a library, on the sample job J1 of the job store.
 */
public class ClientContextTest {

	private final ClientContext context;

	public ClientContextTest() throws Exception {
		context = new ClientContext("J1");
	}

	/**
	 * Collects each element's id into a sorted set, so comparisons ignore order and repeated
	 * elements count once; every element must be a ValueObject.
	 */
	private static Set<String> ids(Collection elements) {
		Set<String> ids = new TreeSet<String>();
		for (Object element : elements) {
			ids.add(((ValueObject) element).getId());
		}
		return ids;
	}

	/**
	 * The text carries no zone, so it is parsed in the default time zone.
	 */
	private static Date date(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(text);
	}

	/**
	 * Joins task name, status, task id, timestamp in milliseconds, comment and user with spaces; a
	 * missing comment prints as null, which the expectations below rely on.
	 */
	private static String describe(ExecutionStatus s) {
		return s.getTaskName() + " " + s.getStatus() + " " + s.getTaskId() + " " + s.getTimeStamp().getTime()
				+ " " + s.getComment() + " " + s.getUserId();
	}

	@Test
	public void loadsAJobByIdOrName() throws Exception {
		// A name resolves to its id: Brochure loads J1, whose first job parameter is customer and
		// which has five pages.
		ClientContext byName = new ClientContext("Brochure");
		assertEquals("J1", byName.getJobId());
		assertEquals("Brochure", byName.getJob().getName());
		assertEquals("customer", byName.getJobParameters()[0].getName());
		assertEquals(5, byName.getPageElements().size());

		// setJobID switches the same context to another job, again by name, after which its pages,
		// parameters and sheets are J2's.
		byName.setJobID("Flyer");
		assertEquals("J2", byName.getJobId());
		assertEquals(Set.of("p1", "p2"), ids(byName.getPageElements()));
		assertEquals("Acme", byName.getJobParameters()[0].getValue());
		byName.load();
		assertEquals(1, byName.getSheetElements().size());

		// null clears the current job without failing, while an unknown name fails with the
		// message Job not found: and the name, both here and in the constructor.
		byName.setJobID(null);
		assertNull(byName.getJobId());
		try {
			byName.setJobID("NoSuchJob");
			fail("set no job");
		} catch (Exception e) {
			assertEquals("Job not found: NoSuchJob", e.getMessage());
		}
		try {
			new ClientContext("NoSuchJob");
			fail("loaded no job");
		} catch (Exception e) {
			assertEquals("Job not found: NoSuchJob", e.getMessage());
		}
	}

	@Test
	public void looksUpElementsAndReferences() throws Exception {
		assertEquals("Front cover", context.getPageElement("p1").getName());
		assertEquals("Cover", context.getPageElement("p1").getTheImposition().getImpositionName());
		assertEquals(Set.of("b1"), ids(context.getBookElements()));
		assertEquals(Set.of("imp1", "imp2"), ids(context.getImpositionElements()));
		assertEquals(0, context.getIncomingFileElements().size());
		try {
			// Lookups are typed: p1 exists as a page, but asking for it as a sheet throws
			// FinderException with the message id (Type), as an unknown id does.
			context.getSheetElement("p1");
			fail("found a page as a sheet");
		} catch (FinderException e) {
			assertEquals("p1 (Sheet)", e.getMessage());
		}
		try {
			context.getProductElement("x");
			fail("found a product of no type");
		} catch (FinderException e) {
			assertEquals("x (Product)", e.getMessage());
		}

		// References are addressed as Type:id plus a target type and can be read from both ends,
		// from page p1 to imposition imp1 and from imp1 back to both its pages.
		assertEquals(List.of("imp1"), context.getReferences("Page:p1", "Imposition"));
		assertEquals(Set.of("p1", "p2"), new TreeSet<Object>(context.getReferences("Imposition:imp1", "Page")));
		assertEquals(List.of(), context.getReferences("Page:p1", "Sheet"));
		// Setting and then unsetting the same reference leaves none behind.
		context.setReference("Page:p1", "Sheet", "s1");
		context.unsetReference("Page:p1", "Sheet", "s1");
		assertEquals(List.of(), context.getReferences("Page:p1", "Sheet"));
	}

	@Test
	public void findersWalkTheJob() throws Exception {
		// A finder with no match returns an empty collection, as for J2's customer parameter, not
		// null or an exception.
		assertEquals(Set.of("jp1"), ids(context.findJobParameterByJidName("J1", "customer")));
		assertEquals(Set.of(), ids(context.findJobParameterByJidName("J2", "customer")));
		assertEquals(Set.of("sep1"), ids(context.findSeparationByPageSlotLayerId("psl1")));
		assertEquals(Set.of("psl2"), ids(context.findPageSlotLayerBySeparationId("sep2")));
		// The same sheet side gives a different page-slot layer for each imposition layer, and
		// side2 has none for il2.
		assertEquals(Set.of("psl1"), ids(context.findPageSlotLayerBySheetSideIdImpositionLayerId("side1", "il1")));
		assertEquals(Set.of("psl3"), ids(context.findPageSlotLayerBySheetSideIdImpositionLayerId("side1", "il2")));
		assertEquals(Set.of(), ids(context.findPageSlotLayerBySheetSideIdImpositionLayerId("side2", "il2")));
		assertEquals(Set.of("f2"), ids(context.findFileProxyByJidUrl("J1", "file:/jobs/J1/body.pdf")));
		assertEquals(Set.of("bc2"), ids(context.findPlateBarCodeByJidPlateIdTaskId("J1", "P2", "T1")));
		assertEquals(Set.of("rp1", "rp2"), ids(context.findRippedPlateByJidPid("J1", "P1")));
		assertEquals(Set.of("rp2"), ids(context.findRippedPlateByJidPidTaskId("J1", "P1", "T2")));
		assertEquals(Set.of("pl2"), ids(context.findPlateByJidPid("J1", "P2")));
		assertEquals(Set.of("imp2"), ids(context.findImpositionByImpositionName("J1", "Body")));
		assertEquals(Set.of("he1", "he2"), ids(context.findHistoryElementByElementIdTaskName("sep1", "Rip")));
		assertEquals("Ripped again", ((TaskComment) context.findLastCommentTask("th1").iterator().next()).getText());
		assertEquals("Cyan too light", ((TaskComment) context.findLastCommentElement("he1").iterator().next()).getText());

		// findPageSlotByJidBookId returns slots ordered by page index, so this list keeps its
		// order; the NoSort variant is only compared as a set.
		List<Integer> sorted = new ArrayList<Integer>();
		for (Object slot : context.findPageSlotByJidBookId("J1", "b1")) {
			sorted.add(((PageSlot) slot).getPageIndex());
		}
		assertEquals(List.of(1, 2, 3), sorted);
		assertEquals(Set.of("ps1", "ps2", "ps3"), ids(context.findPageSlotByJidBookIdNoSort("J1", "b1")));
	}

	@Test
	public void worstExecutionStatusTakesTheHigherOfTaskAndElement() throws Exception {
		// th2 (status 3) is the worst task history, but he1 carries status 4 of its own, commented
		assertEquals("Rip 4 T1 " + date("2026-03-01T10:00:00").getTime() + " Cyan too light emil",
				describe(context.getWorstExecutionStatus("Rip", "sep1", null)));
		// With no task name but a lower date bound, he1's status 4 still wins, so the bound does
		// not exclude that entry.
		assertEquals("Rip 4 T1 " + date("2026-03-01T10:00:00").getTime() + " Cyan too light emil",
				describe(context.getWorstExecutionStatus(null, "sep1", date("2026-02-01T00:00:00"))));
	}

	@Test
	public void lastExecutionStatusTakesTheLatestTask() throws Exception {
		// he3 has no status of its own and th3 no comment: the task history's status and user
		assertEquals("Proof 2 T3 " + date("2026-03-03T10:00:00").getTime() + " null carl",
				describe(context.getLastExecutionStatus(null, "sep1", null)));
		// he2 has no comment of its own: the task history's last comment and its user
		assertEquals("Rip 3 T2 " + date("2026-03-02T10:00:00").getTime() + " Second rip fay",
				describe(context.getLastExecutionStatus("Rip", "sep1", date("2026-03-02T10:00:00"))));
		// The date acts as an inclusive lower bound: at the latest Rip entry's exact time he2 is
		// found, one second later nothing matches and null is returned.
		assertNull(context.getLastExecutionStatus("Rip", "sep1", date("2026-03-02T10:00:01")));
	}

	@Test
	public void baseContextRegistersItselfAndSetsNaming() throws Exception {
		// getInstance returns the same BaseContext on each call, and it is also what
		// Context.getContext() gives.
		BaseContext base = BaseContext.getInstance();
		assertSame(base, BaseContext.getInstance());
		assertSame(base, Context.getContext());
		// The naming properties point at port 1099 of the host in the bg_server environment
		// variable, or of localhost when that variable is unset.
		String host = System.getenv("bg_server") != null ? System.getenv("bg_server") : "localhost";
		assertEquals("jnp://" + host + ":1099", System.getProperty("java.naming.provider.url"));
		assertEquals("org.jnp.interfaces.NamingContextFactory", System.getProperty("java.naming.factory.initial"));
		assertEquals("org.jboss.naming:org.jnp.interfaces", System.getProperty("java.naming.factory.url.pkgs"));
	}

}
