package unnamed;

/** okio's FileSystem under the renamed build's name: where an image source's file lives. */
public class fm0 {
}
