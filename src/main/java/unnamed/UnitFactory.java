/*
 * Keeps one ConstantFactory whose constant is Unit, reached through the static defaultInstance
 * with no instance of this abstract class needed.
 */
package unnamed;

import kotlin.Unit;

public abstract class UnitFactory {

        public static final ConstantFactory defaultInstance;

        static {
            // Built once at class load and shared by every user.
            ConstantFactory factory = new ConstantFactory(Unit.INSTANCE);

            defaultInstance = factory;
        }

}
