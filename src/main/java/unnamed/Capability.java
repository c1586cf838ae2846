/*
 * Four capability constants; the empty constructor sets no state.
 */
package unnamed;

public enum Capability {
	ALL,
	VISION,
	IMAGE_GEN,
	TRANSCRIPTION;

	Capability() {}
}
