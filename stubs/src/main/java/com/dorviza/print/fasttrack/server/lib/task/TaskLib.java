/* Stand-in for the job server's task helpers. */
package com.dorviza.print.fasttrack.server.lib.task;

import com.dorviza.print.fasttrack.server.entity.HistoryElement;
import com.dorviza.print.fasttrack.server.entity.TaskComment;
import com.dorviza.print.fasttrack.server.entity.TaskHistory;
import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class TaskLib {
	/** The latest comment of the history element, else of the task history, else null. */
	public static TaskComment getLastComment(FastTrackContext pModel, TaskHistory pTaskHistory, HistoryElement pElement) {
		Collection<TaskComment> comments = pElement.getTheTaskComment();
		if (comments.isEmpty()) {
			comments = pTaskHistory.getTheTaskComment();
		}
		return comments.isEmpty() ? null : Collections.max(comments, Comparator.comparing(TaskComment::getTimeStamp));
	}
}
