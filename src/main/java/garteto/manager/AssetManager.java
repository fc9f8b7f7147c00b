package garteto.manager;

/** The assets that the app holds and downloads. */
public class AssetManager {
}
