package unnamed;

/** Proof that a resume was claimed; handed back to complete it. */
public class ResumeToken {
}
