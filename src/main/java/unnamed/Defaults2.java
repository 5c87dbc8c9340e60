package unnamed;

public abstract class Defaults2 {

        public static final ConstantFactory defaultInstance;

        static {
            // Built once at class load and shared by every user.
            ConstantFactory factory = new ConstantFactory(UnitInstance.VALUE);

            defaultInstance = factory;
        }

}
