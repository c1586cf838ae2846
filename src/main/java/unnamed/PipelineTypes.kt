/*
 * Declares the request, pipeline-context, payload and attribute types that the client's pipelines
 * and failure handlers pass around.
 */
package unnamed

import io.ktor.util.AttributeKey

/** A request as a failure handler sees it. */
interface HttpRequest

/** A request view of a builder, for failures met before any call exists. */
class BuilderHttpRequest(val builder: RequestBuilder) : HttpRequest

/** What an interceptor of a pipeline works on: its context and subject, and the rest of the pipeline. */
interface PipelineContext {
    /**
     * subject is what the interceptors work on; proceedWith hands the rest of the pipeline a
     * different one.
     */
    val context: Any
    val subject: Any

    /** Runs the rest of the pipeline with the current subject. */
    suspend fun proceed(): Any

    /** Runs the rest of the pipeline with a new subject. */
    suspend fun proceedWith(subject: Any): Any
}

/** The subject of the receive pipeline: a response body. */
open class ResponsePayload

/** A request body ready to be sent. */
abstract class OutgoingContent

/** What a body transform is given besides the builder and body. */
class TransformContext

/** The request attribute holding the body's type. */
object BodyTypeAttribute {
    /**
     * Typed as Any, so readers cast the stored body type themselves.
     */
    @JvmField
    val key: AttributeKey<Any> = AttributeKey("BodyTypeAttributeKey")
}
