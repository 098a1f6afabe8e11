package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.core.ParseException;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

/**
 * A node holds either one wrapped node or up to childCount entries of children; each child's index
 * and parent must match its slot, and the mutators here keep them in step.
 */
public abstract class TemplateNode
   extends TemplateObject
   implements TreeNode
{

   public int index;
   public TemplateNode parent;

   
   /**
    * A node may have one of the following:
    *
    * 1. a wrapped element
    * 2. 0 or more children of unspecified capacity, contained in an array
    * Therefore, if the wrapped element is non-null, children is null.
    */
   public TemplateNode[] children;

   /**
    * The number of children in the children array
    */
   public int childCount;

   /**
    * The wrapped element or null if this is not the case
    */
   public TemplateNode wrapped;

   /**
    * Canonicalizes the children (or the wrapped element) and, if requested,
    * removes the removable ones, compacting the child array afterwards.
    */
   public TemplateNode canonicalize(boolean stripRemovable) throws ParseException
   {
      if (childCount != 0) {
         for (int i = 0; i < childCount; i++) {
            // The canonical result replaces the child, so parent and index are rewritten even when
            // a different node comes back.
            TemplateNode newChild = children[i].canonicalize(stripRemovable);
            children[i] = newChild;
            newChild.parent = this;
            newChild.index = i;
         }
         if (stripRemovable) {
            for (int i = 0; i < childCount; i++) {
               if (children[i].isRemovable()) {
                  // Later children shift left and are renumbered; nulling the vacated tail slot
                  // drops the stale reference, and i-- re-tests the node moved into slot i.
                  childCount--;
                  for (int j = i; j < childCount; j++) {
                     TemplateNode node = children[j] = children[j + 1];
                     node.index = j;
                  }
                  children[childCount] = null; // cancel last reference

                  // go to next iteration (don't increment i)
                  i--; // because of the i++ that will be performed at
                       // the end of the loop
               }
            }
         }

         // if the number of children has decreased by more than 25%,
         // compact the array
         if (childCount < children.length
             && childCount <= children.length * 3 / 4) {
            // Example: length 8 with 6 left gives 6 <= 6, so an exact 6-slot array; the next
            // insertChild finds it full and doubles. If every child was stripped, the array
            // becomes zero-length.
            TemplateNode[] newChildren = new TemplateNode[childCount];
            for (int i = 0; i < childCount; i++) {
               newChildren[i] = children[i];
            }
            children = newChildren;
         }
      }
      else if (wrapped != null) {
         wrapped = wrapped.canonicalize(stripRemovable);
         // A removable wrapped node is dropped, leaving this node childless.
         if (wrapped.isRemovable()) {
            wrapped = null;
         }
         else {
            wrapped.parent = this;
         }
      }
      // Always returns this node itself.
      return this;
   }

   public abstract String toCanonical(boolean canonical);

   public abstract void process(Environment env)
      throws TemplateException, IOException;

   @Override
   public final String getCanonicalForm()
   {
      // Canonical form and description differ only in the flag passed to toCanonical.
      return toCanonical(true);
   }

   public final String getDescription()
   {
      return toCanonical(false);
   }

   public final void setWrapped(TemplateNode wrapped)
   {
      // Links are set before the field is assigned, so a null argument just clears the wrapped
      // node.
      if (wrapped != null) {
         wrapped.parent = this;
         wrapped.index = 0;
      }
      this.wrapped = wrapped;
   }

   public final TemplateNode getWrapped()
   {
      return wrapped;
   }

   /**
    * Tells whether this object is terminal.
    */
   public boolean isTerminal()
   {
      return true;
   }

   /**
    * Replaces the specified child with the given node.
    */
   public void setChild(int index, TemplateNode node)
   {
      // A TemplateGroup wrapper is transparent: child access passes through to it.
      if (wrapped instanceof TemplateGroup) {
         wrapped.setChild(index, node);
      }
      else if (wrapped != null) {
         if (index == 0) {
            wrapped = node;
            node.index = 0;
            node.parent = this;
         }
         else {
            throw new IndexOutOfBoundsException("invalid index");
         }
      }
      else if (children != null) {
         children[index] = node;
         node.index = index;
         node.parent = this;
      }
      else {
         throw new IndexOutOfBoundsException("element has no children");
      }
   }

   /**
    * @return the previous TemplateNode in the tree, or null if there is none.
    */
   public TemplateNode getPreviousNode()
   {
      // Yields the deepest last descendant of the previous sibling; ancestors are never returned
      // on the way up, so only nodes where getLastLeaf stops are visited.
      TemplateNode node = getPreviousSibling();
      if (node != null) {
         return node.getLastLeaf();
      }
      if (parent != null) {
         return parent.getPreviousNode();
      }
      return null;
   }
   

   /**
    * @return the next TemplateNode in the tree, or null if there is none.
    */
   public TemplateNode getNextNode()
   {
      // Mirror of getPreviousNode, descending through first children instead.
      TemplateNode node = getNextSibling();
      if (node != null) {
         return node.getFirstLeaf();
      }
      if (parent != null) {
         return parent.getNextNode();
      }
      return null;
   }

   /**
    * @return the parent template node, if any.
    */
   public final TemplateNode getParentNode()
   {
      return parent;
   }
   public TemplateNode getNextSibling()
   {
      if (parent == null) {
         return null;
      }
      else {
         // A wrapped node sees no siblings, because its parent's childCount is 0.
         return (index + 1 < parent.childCount) ?
                        parent.children[index + 1] : null;
      }
   }
   public TemplateNode getPreviousSibling()
   {
      if (parent == null) {
         return null;
      }
      else {
         return (index > 0) ?
                  parent.children[index - 1] : null;
      }
   }
   @Override
   public TreeNode getParent()
   {
      return parent;
   }
   public boolean isChildless()
   {
      // An allocated but empty array still counts as childless.
      return wrapped == null && childCount == 0;
   }

   public Enumeration enumerateChildren()
   {
      if (wrapped instanceof TemplateGroup) {
         return wrapped.enumerateChildren();
      }
      else if (wrapped != null) {
         return Collections.enumeration(Collections.singletonList(wrapped));
      }
      else if (children != null) {
         return new TemplateChildEnumeration(children, childCount);
      }
      return Collections.enumeration(Collections.EMPTY_LIST);
   }
   
   public boolean isRemovable() {
      return false;
   }

   public boolean isHidden() {
      return false;
   }

   public boolean isEmptyNode() {
	    return false;
	  }
   public TreeNode getChildNodeAt(int index)
   {
      if (wrapped instanceof TemplateGroup) {
         return wrapped.getChildNodeAt(index);
      }
      else if (wrapped != null) {
         if (index == 0) {
            return wrapped;
         }
         throw new ArrayIndexOutOfBoundsException("invalid index");
      }
      else if (childCount != 0) {
         try {
            return children[index];
         }
         catch (ArrayIndexOutOfBoundsException aioobe) {
            // Rethrown with the logical size for a clearer message.
            throw new IndexOutOfBoundsException("Index: " +
                                                index + ", Size: " + childCount);
         }
      }
      else {
         throw new ArrayIndexOutOfBoundsException("Template element has no children");
      }
   }
   public int getNodeChildCount()
   {
      if (wrapped instanceof TemplateGroup) {
         return wrapped.getNodeChildCount();
      }
      else if (wrapped == null) {
         return childCount;
      }
      else {
         return 1;
      }
   }
   public final int getChildArrayCount()
   {
      return childCount;
   }
   public int indexOf(TreeNode node)
   {
      if (wrapped instanceof TemplateGroup) {
         return wrapped.indexOf(node);
      }
      else if (wrapped != null) {
         return (node == wrapped) ? 0 : -1;
      }
      else {
         for (int i = 0; i < childCount; i++) {
            // Children match by equals, the wrapped node only by identity.
            if (children[i].equals(node)) {
               return i;
            }
         }
         return -1;
      }
   }

   public final void detach()
   {
      // Only clears this node's back-links; the parent's array still holds it.
      index = 0;
      parent = null;
   }

   /**
    * Descends through the last children down to a childless node,
    * a TemplateMarker or a TemplateEnclosure.
    */
   public final TemplateNode getLastLeaf()
   {
      TemplateNode node = this;
      // A node that is not childless has a wrapped node or a counted last child, so the descent
      // keeps finding a next node.
      while (!(node.isChildless() ||
               node instanceof TemplateMarker ||
               node instanceof TemplateEnclosure))
      {
         node = node.getLastChild();
      }
      return node;
   }

   /**
    * Descends through the first children down to a childless node,
    * a TemplateMarker or a TemplateEnclosure.
    */
   public final TemplateNode getFirstLeaf()
   {
      TemplateNode node = this;
      while (!(node.isChildless() ||
               node instanceof TemplateMarker ||
               node instanceof TemplateEnclosure))
      {
         node = node.getFirstChild();
      }
      return node;
   }
   public final TemplateNode getFirstChild()
   {
      if (wrapped != null) {
         return wrapped;
      }
      if (childCount == 0) {
         return null;
      }
      return children[0];
   }
   public final TemplateNode getLastChild()
   {
      if (wrapped != null) {
         return wrapped;
      }
      if (childCount == 0) {
         return null;
      }
      return children[childCount - 1];
   }

   public final TemplateNode childAt(int i)
   {
      // Reads the array directly with no check against childCount.
      return children[i];
   }
   public final void addChild(TemplateNode node)
   {
      insertChild(childCount, node);
   }

   public final void insertChild(int index, TemplateNode node)
   {
      int size = childCount;
      TemplateNode[] lc = children;
      if (lc == null) {
         // First allocation holds 6; a full array doubles, e.g. 6 to 12, and a zero-length one
         // grows to 1.
         children = lc = new TemplateNode[6];
      }
      else if (size == lc.length) {
         ensureCapacity(size == 0 ? 1 : size * 2);
         lc = children;
      }
      // index must lie in 0..childCount; shifting from the end keeps every moved child's index in
      // step.
      for (int i = size; i > index; i--) {
         TemplateNode oldChild = lc[i - 1];
         oldChild.index = i;
         lc[i] = oldChild;
      }
      node.index = index;
      node.parent = this;
      lc[index] = node;
      childCount = size + 1;
   }

   /**
    * This implementation grows the child array to ensure
    * that the array can hold at least the indicated number
    * of children.
    */
   public final void ensureCapacity(int capacity)
   {
      int size = childCount;
      // Always reallocates to exactly capacity; a capacity below childCount throws
      // ArrayIndexOutOfBoundsException during the copy.
      TemplateNode[] newarray = new TemplateNode[capacity];
      for (int i = 0; i < size; i++) {
         newarray[i] = children[i];
      }
      children = newarray;
   }

}
