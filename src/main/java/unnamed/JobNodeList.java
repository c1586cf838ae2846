package unnamed;

/** The list of handler nodes of a job that has more than one. */
public class JobNodeList extends LinkedListNode {
}
