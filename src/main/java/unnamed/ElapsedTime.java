package unnamed;

/** How long ago an entry was published: JustNow, MinutesAgo, HoursAgo or LongAgo. */
public abstract class ElapsedTime {
}
