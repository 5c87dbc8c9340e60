/*
 * An empty final class joining ReferenceBase with Kotlin's Function marker interface.
 */
package unnamed;

public final class FunctionReferenceStub extends ReferenceBase implements kotlin.Function {}
