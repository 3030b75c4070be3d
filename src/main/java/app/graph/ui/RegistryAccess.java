package app.graph.ui;

/**
 * The token by which a host reaches the package constructor of its profile registry.
 */
final class RegistryAccess {
}
