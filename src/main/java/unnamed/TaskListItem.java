/*
 * A custom node for a task-list entry that records whether the task is done and prints that flag,
 * for example TaskListItem{isDone=true}.
 */
package unnamed;

public final class TaskListItem extends CustomNode {
    public final boolean isDone;

    public TaskListItem(boolean isDone) {
        this.isDone = isDone;
    }

    @Override
    public String toString() {
        return "TaskListItem{" +
                "isDone=" + isDone +
                '}';
    }
}
