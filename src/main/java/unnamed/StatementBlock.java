/*
 * Runs one fixed SQL update inside a transaction body, chosen by kind.
 */
package unnamed;

/** Merged DAO block; kind 13 marks the work spec cancelled unless it is finished (rows changed). */
public final class StatementBlock implements TransactionBody<Object> {
    public final int kind;
    public String workSpecId;

    public StatementBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public Object execute(Session connection) {
        if (this.kind != 13) {
            // Any kind other than 13 fails immediately.
            throw new IllegalStateException("no block of kind " + this.kind);
        }
        // The state filter leaves finished specs untouched, so cancelling one twice changes
        // nothing.
        return AppDatabase.run(connection, "UPDATE WorkSpec SET state = 'CANCELLED'"
            + " WHERE id = ? AND state NOT IN ('SUCCEEDED', 'FAILED', 'CANCELLED')", this.workSpecId);
    }
}
