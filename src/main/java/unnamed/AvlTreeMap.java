package unnamed;

/**
 * Immutable balanced tree map whose keys are stored relative to the parent node's key.
 *
 * @param <V> the type of object associated with keys in this map.
 */
public final class AvlTreeMap<V> {

  public static final AvlTreeMap<Object> EMPTY = new AvlTreeMap<>();

  /** Number of nodes in this subtree; 0 for the empty tree. */
  private final int height;
  /** Key of this node relative to its parent's key */
  private final long key;
  private final V value;
  private final AvlTreeMap<V> left, right;

  private AvlTreeMap() {
    this.height = 0;
    this.key = 0;
    this.value = null;
    this.left = null;
    this.right = null;
  }

  private AvlTreeMap(long key, V value, AvlTreeMap<V> left, AvlTreeMap<V> right) {
    this.key = key;
    this.value = value;
    this.left = left;
    this.right = right;
    this.height = left.height + 1 + right.height;
  }

  /** Sums the keys along the left spine, giving the smallest key relative to this node's parent. */
  private long getOffsetSum() {
    if (left.height == 0) {
      return key;
    } else {
      return left.getOffsetSum() + key;
    }
  }

  private AvlTreeMap<V> withChildren(AvlTreeMap<V> left, AvlTreeMap<V> right) {
    if (left == this.left && right == this.right) {
      return this;
    }
    return rebalance(key, value, left, right);
  }

  /**
   * Returns a balanced tree whose root is {@code (key, value)}.
   *
   * <p>{@code left} and {@code right} must be balanced trees.
   */
  private static <V> AvlTreeMap<V> rebalance(
      long key, V value, AvlTreeMap<V> left, AvlTreeMap<V> right) {
    int leftHeight = left.height;
    int rightHeight = right.height;
    if (leftHeight + rightHeight <= 1) {
      // A single node or a set of two nodes needs no rotation.
      return new AvlTreeMap<>(key, value, left, right);
    }

    if (leftHeight >= 5 * rightHeight) {
      // A large left subtree, move some nodes into the right subtree.
      AvlTreeMap<V> ll = left.left, lr = left.right;
      if (lr.height < 2 * ll.height) {
        // Rotate Right.
        return new AvlTreeMap<>(
            left.key + key,
            left.value,
            ll,
            new AvlTreeMap<>(-left.key, value, lr.withKey(lr.key + left.key), right));
      } else {
        // Rotate Left then Right.
        AvlTreeMap<V> lrl = lr.left, lrr = lr.right;
        long lrKey = lr.key;
        return new AvlTreeMap<>(
            lrKey + left.key + key,
            lr.value,
            new AvlTreeMap<>(-lrKey, left.value, ll, lrl.withKey(lrl.key + lrKey)),
            new AvlTreeMap<>(
                -left.key - lrKey, value, lrr.withKey(lrr.key + lrKey + left.key), right));
      }
    } else if (rightHeight >= 5 * leftHeight) {
      // A large right subtree, move some nodes into the left subtree.
      AvlTreeMap<V> rl = right.left, rr = right.right;
      if (rl.height < 2 * rr.height) {
        // Rotate Left.
        return new AvlTreeMap<>(
            right.key + key,
            right.value,
            new AvlTreeMap<>(-right.key, value, left, rl.withKey(rl.key + right.key)),
            rr);
      } else {
        // Rotate Right then Left.
        AvlTreeMap<V> rll = rl.left, rlr = rl.right;
        long rlKey = rl.key;
        long rightKey = right.key;
        return new AvlTreeMap<>(
            rlKey + rightKey + key,
            rl.value,
            new AvlTreeMap<>(
                -rightKey - rlKey, value, left, rll.withKey(rll.key + rlKey + rightKey)),
            new AvlTreeMap<>(
                -rlKey, right.value, rlr.withKey(rlr.key + rlKey), rr));
      }
    } else {
      // Reasonable sizes, the current node is the root.
      return new AvlTreeMap<>(key, value, left, right);
    }
  }

  private AvlTreeMap<V> withKey(long key) {
    if (height == 0 || key == this.key) {
      return this;
    }
    return new AvlTreeMap<>(key, value, left, right);
  }

  public V get(long key) {
    if (height == 0) {
      return null;
    }
    if (key < this.key) {
      return left.get(key - this.key);
    } else if (key > this.key) {
      return right.get(key - this.key);
    } else {
      return value;
    }
  }

  // Mutation.

  public AvlTreeMap<V> remove(long key) {
    if (height == 0) {
      return this;
    }
    if (key < this.key) {
      return withChildren(left.remove(key - this.key), right);
    } else if (key > this.key) {
      return withChildren(left, right.remove(key - this.key));
    } else if (left.height == 0) {
      return right.withKey(right.key + this.key);
    } else if (right.height == 0) {
      return left.withKey(left.key + this.key);
    } else {
      // Two children, replace with the next smallest node.
      long rightIteratorKey = right.getOffsetSum() + this.key;
      V nextSmallestValue = right.get(rightIteratorKey - this.key);
      AvlTreeMap<V> rightSubtreeWithoutSmallest = right.remove(rightIteratorKey - this.key);
      AvlTreeMap<V> updatedRight =
          rightSubtreeWithoutSmallest.withKey(
              rightSubtreeWithoutSmallest.key + this.key - rightIteratorKey);
      // Preserve the balance, since right might have became shorter.
      AvlTreeMap<V> updatedLeft = left.withKey(left.key + this.key - rightIteratorKey);
      return rebalance(rightIteratorKey, nextSmallestValue, updatedLeft, updatedRight);
    }
  }

  public AvlTreeMap<V> put(long key, V newValue) {
    if (height == 0) {
      return new AvlTreeMap<>(key, newValue, this, this);
    }
    if (key < this.key) {
      return withChildren(left.put(key - this.key, newValue), right);
    } else if (key > this.key) {
      return withChildren(left, right.put(key - this.key, newValue));
    } else if (newValue == value) {
      return this;
    } else {
      return new AvlTreeMap<>(key, newValue, left, right);
    }
  }
}
