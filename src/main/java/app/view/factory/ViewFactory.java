/*
 * Builds Android widgets from type names. Each create method constructs its widget on the Context
 * given to the constructor, sets the caller's id, attaches a tag array from makeTag whose strings
 * decode reads out of the shared encodedStrings table, and passes the id to updateMaxId.
 * createViewByType maps a type string to one of these methods, and createViewWithValue does the
 * same for a progress bar whose style comes from a value. createLayoutParams picks a LayoutParams
 * class from the widget's own class, or from a TableRow parent. applyParams turns a text of
 * key=value lines into ViewAttributes entries, and resolveShortName maps one string onto another
 * through a fixed chain of comparisons. maxId is the one piece of state that changes across calls,
 * growing to the largest id seen.
 */
package app.view.factory;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.VideoView;

import app.helper.bridge.AppUtils;

import com.iapp.app.RoundImageView;
import com.iapp.app.TabLayout;
import com.iapp.app.ViewAttributes;
import com.iapp.app.x5.WebView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import pl.droidsonroids.gif.GifImageView;

/**
 * One factory instance serves a whole build. It keeps the Context every widget is constructed with
 * and the running maxId, so ids from separate create calls are measured against each other.
 */
public class ViewFactory {
	/**
	 * Shared table of 16-bit values that decode slices by index range. Each caller names a start,
	 * an end and its own key, so the ranges must line up with the callers' indices exactly;
	 * inserting or removing an element shifts every string read after that point. Negative entries
	 * still work, because decode widens them to int before combining them with the key.
	 */
	private static short[] encodedStrings = {6789, 6830, 6840, 6847, 6830, 6831, 6808, 6824, 6841, 6820, 6823, 6823, 6813, 6818,
            6830, 6844, 4167, 4185, 4180, 4164, 4184, 4109, 4125, 4098, 4154, 4184, 4181, 4185, 4183, 4184, 4164, 4109,
            4125, 4098, 6566, 6532, 6553, 6545, 6532, 6547, 6533, 6533, 6580, 6551, 6532, 9176, 9158, 9163, 9179, 9159,
            9106, 9090, 9117, 9125, 9159, 9162, 9158, 9160, 9159, 9179, 9106, 9090, 9117, 6511, 6477, 6480, 6488, 6477,
            6490, 6476, 6476, 6525, 6494, 6477, 6524, 6498, 6511, 6527, 6499, 6454, 6438, 6457, 6401, 6499, 6510, 6498,
            6508, 6499, 6527, 6454, 6438, 6457, 18686, -29790, -31790, 2591, 2561, 2572, 2588, 2560, 2645, 2629, 2650,
            2658, 2560, 2573, 2561, 2575, 2560, 2588, 2645, 2629, 2650, 2658, 2588, 2573, 2576, 2588, 2645, 7204, 7191,
            7186, 7199, 7193, 7220, 7171, 7170, 7170, 7193, 7192, 5542, 5525, 5520, 5533, 5531, 5555, 5510, 5531, 5505,
            5508, 2498, 2524, 2513, 2497, 2525, 2440, 2456, 2439, 2495, 2525, 2512, 2524, 2514, 2525, 2497, 2440, 2456,
            2439, 7253, 7270, 7283, 7278, 7273, 7264, 7237, 7270, 7285, 1726, 1696, 1709, 1725, 1697, 1780, 1764, 1787,
            1731, 1697, 1708, 1696, 1710, 1697, 1725, 1780, 1764, 1787, 9591, 9536, 9542, 9564, 9542, 9545, 9536, 9559,
            9587, 9548, 9536, 9554, 9731, 9757, 9744, 9728, 9756, 9801, 9817, 9797, 9854, 9756, 9745, 9757, 9747, 9756,
            9728, 9801, 9817, 9798, 4057, 4078, 4071, 4074, 4095, 4066, 4093, 4078, 4039, 4074, 4082, 4068, 4094, 4095,
            7324, 7298, 7311, 7327, 7299, 7382, 7366, 7385, 7393, 7299, 7310, 7298, 7308, 7299, 7327, 7382, 7366, 7385,
            402, 431, 437, 430, 420, 393, 429, 417, 423, 421, 406, 425, 421, 439, 3124, 3114, 3111, 3127, 3115, 3198,
            3182, 3185, 3145, 3115, 3110, 3114, 3108, 3115, 3127, 3198, 3182, 3185, 3145, 3120, 3121, 3104, 3198, 3186,
            3188, 3184, 3187, 3186, 3190, 3189, 3188, 1568, 1552, 1537, 1564, 1567, 1567, 1573, 1562, 1558, 1540, 3845,
            3867, 3862, 3846, 3866, 3919, 3935, 3904, 3960, 3866, 3863, 3867, 3861, 3866, 3846, 3919, 3935, 3904, 1535,
            1481, 1481, 1479, 1518, 1485, 1502, 9745, 9743, 9730, 9746, 9742, 9819, 9803, 9812, 9836, 9742, 9731, 9743,
            9729, 9742, 9746, 9819, 9803, 9812, 6879, 6908, 6885, 6882, 6882, 6889, 6910, 9350, 9368, 9365, 9349, 9369,
            9420, 9436, 9411, 9467, 9369, 9364, 9368, 9366, 9369, 9349, 9420, 9436, 9411, 9293, 9323, 9324, 9336, 9343,
            9341, 9339, 9288, 9335, 9339, 9321, 2898, 2892, 2881, 2897, 2893, 2840, 2824, 2839, 2863, 2893, 2880, 2892,
            2882, 2893, 2897, 2840, 2824, 2839, 1864, 1900, 1906, 1899, 1918, 1865, 1918, 1917, 1897, 1918, 1896, 1907,
            1879, 1914, 1890, 1908, 1902, 1903, 6318, 6320, 6333, 6317, 6321, 6372, 6388, 6376, 6355, 6321, 6332, 6320,
            6334, 6321, 6317, 6372, 6388, 6379, 5122, 5158, 5176, 5157, 5170, 5177, 5138, 5182, 5180, 5153, 5168, 5157,
            9464, 9446, 9451, 9467, 9447, 9394, 9378, 9405, 9349, 9447, 9450, 9446, 9448, 9447, 9467, 9394, 9378, 9405,
            679, 658, 657, 703, 658, 650, 668, 646, 647, 3454, 3424, 3437, 3453, 3425, 3380, 3364, 3387, 3331, 3425,
            3436, 3424, 3438, 3425, 3453, 3380, 3364, 3387, 3943, 3922, 3921, 3935, 3926, 3967, 3922, 3914, 3932, 3910,
            3911, 2536, 2550, 2555, 2539, 2551, 2466, 2482, 2477, 2453, 2551, 2554, 2550, 2552, 2551, 2539, 2466, 2482,
            2477, 5502, 5451, 5448, 5446, 5455, 5496, 5445, 5469, 4209, 4160, 4189, 4177, 4204, 4171, 4181, 4176, 4177,
            4201, 4164, 4188, 4170, 4176, 4177, 6986, 6996, 7001, 6985, 6997, 6912, 6928, 6927, 6967, 6997, 7000, 6996,
            7002, 6997, 6985, 6912, 6928, 6927, 18173, 17494, 7304, 7318, 7323, 7307, 7319, 7362, 7378, 7373, 7413,
            7319, 7322, 7318, 7320, 7319, 7307, 7362, 7378, 7373, 7413, 7307, 7322, 7303, 7307, 7362, 1020, 973, 976,
            988, 1022, 961, 973, 991, 9653, 9608, 9612, 9604, 9649, 9608, 9602, 9610, 9604, 9619, 3610, 3588, 3593,
            3609, 3589, 3664, 3648, 3679, 3687, 3589, 3592, 3588, 3594, 3589, 3609, 3664, 3648, 3679, 1054, 1061, 1061,
            1062, 1064, 1067, 1080, 6251, 6261, 6264, 6248, 6260, 6177, 6193, 6189, 6166, 6260, 6265, 6261, 6267, 6260,
            6248, 6177, 6193, 6191, 3358, 3373, 3386, 3388, 3361, 3371, 3369, 3364, 3358, 3361, 3373, 3391, 3352, 3369,
            3375, 3373, 3386, 2651, 2629, 2632, 2648, 2628, 2577, 2561, 2589, 2598, 2628, 2633, 2629, 2635, 2628, 2648,
            2577, 2561, 2590, 7832, 7847, 7850, 7851, 7841, 7832, 7847, 7851, 7865, 1746, 1740, 1729, 1745, 1741, 1688,
            1672, 1687, 1711, 1741, 1728, 1740, 1730, 1741, 1745, 1688, 1672, 1687, 4927, 4864, 4876, 4894, 4921, 4872,
            4878, 4876, 4891, 8905, 8919, 8922, 8906, 8918, 8835, 8851, 8844, 8884, 8918, 8923, 8919, 8921, 8918, 8906,
            8835, 8851, 8844, 6099, 6113, 6118, 6098, 6125, 6113, 6131, 661, 651, 646, 662, 650, 735, 719, 720, 744,
            650, 647, 651, 645, 650, 662, 735, 719, 720, 4622, 4676, 4700, 4627, 2767, 7707, 7770, 7753, 7686, 3796,
            3656, 7562, 6145, 1045, 1045, 17520, 18139, 4454, 4439, 4426, 4422, 4452, 4443, 4439, 4421, 30695, 29142,
            9282, 9318, 9322, 9324, 9326, 9309, 9314, 9326, 9340, 25333, -27310, 9781, 9730, 9731, 9731, 9752, 9753,
            17367, 17894, 30240, -32377, 1222, 1250, 1262, 1256, 1258, 1229, 1274, 1275, 1275, 1248, 1249, 27641,
            -25730, 31913, 2600, 2569, 2564, 2585, 2617, 2568, 2581, 2585, 23118, -26350, 22296, 21851, 1554, 1569,
            1572, 1577, 1583, 1543, 1586, 1583, 1589, 1584, 19460, -28840, -30936, 4716, 4703, 4698, 4695, 4689, 4732,
            4683, 4682, 4682, 4689, 4688, 19046, -31883, 5435, 5392, 5405, 5403, 5395, 5434, 5399, 5376, 30660, -21061,
            7410, 7383, 7373, 7370, 7400, 7383, 7387, 7369, 26620, -31877, 23771, 7026, 6976, 6983, 7027, 6988, 6976,
            6994, 16491, 27817, -29252, 23861, 2750, 2717, 2692, 2691, 2691, 2696, 2719, -21623, 29259, 9747, 9760,
            9781, 9768, 9775, 9766, 9731, 9760, 9779, -30557, -26124, 1647, 1616, 1629, 1628, 1622, 1647, 1616, 1628,
            1614, 21821, 26516, 20843, 5762, 5804, 5795, 5779, 5804, 5792, 5810, 23532, 21384, 23060, 6936, 6949, 6975,
            6948, 6958, 6915, 6951, 6955, 6957, 6959, 6940, 6947, 6959, 6973, 30098, 17900, 28709, 788, 802, 802, 812,
            773, 806, 821, -28050, 17171, 31444, 5065, 5099, 5110, 5118, 5099, 5116, 5098, 5098, 5083, 5112, 5099,
            16575, 16965, -19117, 18355, 29490, 3416, 3453, 3432, 3449, 3404, 3445, 3455, 3447, 3449, 3438, 18292,
            -18570, -19829, 16491, 29930, 6773, 6728, 6732, 6724, 6769, 6728, 6722, 6730, 6724, 6739, 25338, 30103,
            -27539, 19285, 779, 830, 805, 808, 794, 805, 809, 827, 29885, 27173, 21505, 22082, 7792, 7765, 7762, 7769,
            7773, 7758, 7792, 7773, 7749, 7763, 7753, 7752, 26960, 17489, 16811, 17384, 6753, 6742, 6751, 6738, 6727,
            6746, 6725, 6742, 6783, 6738, 6730, 6748, 6726, 6727, -21473, 19531, 31348, 30775, 4117, 4128, 4131, 4141,
            4132, 4109, 4128, 4152, 4142, 4148, 4149, -20903, 19981, -16824, 5611, 5598, 5597, 5587, 5594, 5613, 5584,
            5576, 22704, 22676, 23255, 2565, 2609, 2594, 2606, 2598, 2575, 2594, 2618, 2604, 2614, 2615, -18981, 16670,
            27727, 6198, 6160, 6167, 6147, 6148, 6150, 6144, 6195, 6156, 6144, 6162, 20257, 29523, 4174, 4222, 4207,
            4210, 4209, 4209, 4171, 4212, 4216, 4202, 31570, 18709, 31164, 17870, 8945, 8918, 8907, 8912, 8899, 8918,
            8919, 8909, 8920, 8917, 8938, 8922, 8907, 8918, 8917, 8917, 8943, 8912, 8924, 8910, 19710, 28807, 22712,
            28028, 3578, 3525, 3529, 3547, 3580, 3533, 3531, 3529, 3550, 21298, 29252, 26114, 21446, 6592, 6646, 6629,
            6643, 6625, 6646, 6600, 6629, 6653, 6635, 6641, 6640, 18365, -26383, 29909, 19185, 18610, 177, 157, 157,
            128, 150, 155, 156, 147, 134, 157, 128, 190, 147, 139, 157, 135, 134, 23583, 30627, 27268, 23688, 24267,
            3770, 3723, 3723, 3769, 3738, 3721, 3767, 3738, 3714, 3732, 3726, 3727, 24980, 20716, 24297, 21115, 27395,
            23823, 24396, 7439, 7459, 7456, 7456, 7469, 7484, 7487, 7461, 7458, 7467, 7448, 7459, 7459, 7456, 7470,
            7469, 7486, 7424, 7469, 7477, 7459, 7481, 7480, 30780, 29870, 19926, 31706, 31129, 1295, 1332, 1332, 1335,
            1337, 1338, 1321, 27349, 21779, 21779, 18663, 25778, -27883, 3265, 3307, 3304, 3302, 3315, 3310, 3305, 3296,
            3270, 3300, 3315, 3310, 3304, 3305, 3269, 3314, 3315, 3315, 3304, 3305, 20060, 19015, 32202, 16824, 2113,
            2154, 2172, 2171, 2154, 2155, 2140, 2156, 2173, 2144, 2147, 2147, 2137, 2150, 2154, 2168, 19451, 22658,
            32255, 32700, 7895, 7906, 7905, 7887, 7906, 7930, 7916, 7926, 7927, 1324, 1389, 22349, -29390, 3351, 3360,
            3366, 3388, 3366, 3369, 3360, 3383, 3347, 3372, 3360, 3378, 23188, 17261, 17429, 31281, 30834, 7312, 7356,
            7357, 7328, 7335, 7329, 7346, 7354, 7357, 7335, 7327, 7346, 7338, 7356, 7334, 7335, 20202, 28572, 30649,
            19392, 25599, 22075, 4279, 4228, 4243, 4245, 4232, 4226, 4224, 4237, 4279, 4232, 4228, 4246, 4273, 4224,
            4230, 4228, 4243, 18941, 25919, 21953, 25158, 25681, 18688, 8316, 8280, 8262, 8287, 8266, 8317, 8266, 8265,
            8285, 8266, 8284, 8263, 8291, 8270, 8278, 8256, 8282, 8283, 27483, 27120, -32433, 24505, 20703, 21148, 5243,
            5194, 5207, 5211, 5222, 5185, 5215, 5210, 5211, 5219, 5198, 5206, 5184, 5210, 5211, 21376, 24051, 6576,
            6548, 6538, 6551, 6528, 6539, 6560, 6540, 6542, 6547, 6530, 6551, 20586, 29004, 3838, 3804, 3791, 3801,
            3819, 3796, 3800, 3786, 6535, 6582, 6571, 6567, 6533, 6586, 6582, 6564, 9796, 9824, 9836, 9834, 9832, 9819,
            9828, 9832, 9850, 9777, 9734, 9735, 9735, 9756, 9757, 1263, 1227, 1223, 1217, 1219, 1252, 1235, 1234, 1234,
            1225, 1224, 4447, 4478, 4467, 4462, 4430, 4479, 4450, 4462, 7054, 7101, 7096, 7093, 7091, 7067, 7086, 7091,
            7081, 7084, 7170, 7217, 7220, 7225, 7231, 7186, 7205, 7204, 7204, 7231, 7230, 5771, 5792, 5805, 5803, 5795,
            5770, 5799, 5808, 5679, 5642, 5648, 5655, 5685, 5642, 5638, 5652, 3109, 3095, 3088, 3108, 3099, 3095, 3077,
            2295, 2260, 2253, 2250, 2250, 2241, 2262, 8758, 8713, 8708, 8709, 8719, 8758, 8713, 8709, 8727, 9833, 9799,
            9800, 9848, 9799, 9803, 9817, 5447, 5498, 5472, 5499, 5489, 5468, 5496, 5492, 5490, 5488, 5443, 5500, 5488,
            5474, 6834, 6785, 6804, 6793, 6798, 6791, 6818, 6785, 6802, 2861, 2843, 2843, 2837, 2876, 2847, 2828, 6615,
            6645, 6632, 6624, 6645, 6626, 6644, 6644, 6597, 6630, 6645, 6008, 5981, 5960, 5977, 5996, 5973, 5983, 5975,
            5977, 5966, 4792, 4741, 4737, 4745, 4796, 4741, 4751, 4743, 4745, 4766, 7787, 7774, 7749, 7752, 7802, 7749,
            7753, 7771, 9333, 9296, 9303, 9308, 9304, 9291, 9333, 9304, 9280, 9302, 9292, 9293, 2371, 2420, 2429, 2416,
            2405, 2424, 2407, 2420, 2397, 2416, 2408, 2430, 2404, 2405, 2414, 2395, 2392, 2390, 2399, 2422, 2395, 2371,
            2389, 2383, 2382, 7844, 7825, 7826, 7836, 7829, 7842, 7839, 7815, 9759, 9771, 9784, 9780, 9788, 9749, 9784,
            9760, 9782, 9772, 9773, 1479, 1505, 1510, 1522, 1525, 1527, 1521, 1474, 1533, 1521, 1507, 7018, 7002, 6987,
            6998, 6997, 6997, 7023, 6992, 7004, 6990, 400, 439, 426, 433, 418, 439, 438, 428, 441, 436, 395, 443, 426,
            439, 436, 436, 398, 433, 445, 431, 7811, 7868, 7856, 7842, 7813, 7860, 7858, 7856, 7847, 9482, 9532, 9519,
            9529, 9515, 9532, 9474, 9519, 9527, 9505, 9531, 9530, 6048, 6028, 6028, 6033, 6023, 6026, 6029, 6018, 6039,
            6028, 6033, 6063, 6018, 6042, 6028, 6038, 6039, 5825, 5872, 5872, 5826, 5857, 5874, 5836, 5857, 5881, 5871,
            5877, 5876, 4983, 4955, 4952, 4952, 4949, 4932, 4935, 4957, 4954, 4947, 4960, 4955, 4955, 4952, 4950, 4949,
            4934, 4984, 4949, 4941, 4955, 4929, 4928, 1645, 1622, 1622, 1621, 1627, 1624, 1611, 6177, 6155, 6152, 6150,
            6163, 6158, 6153, 6144, 6182, 6148, 6163, 6158, 6152, 6153, 6181, 6162, 6163, 6163, 6152, 6153, 5743, 5700,
            5714, 5717, 5700, 5701, 5746, 5698, 5715, 5710, 5709, 5709, 5751, 5704, 5700, 5718, 6131, 6086, 6085, 6123,
            6086, 6110, 6088, 6098, 6099, 5188, 5235, 5237, 5231, 5237, 5242, 5235, 5220, 5184, 5247, 5235, 5217, 9615,
            9635, 9634, 9663, 9656, 9662, 9645, 9637, 9634, 9656, 9600, 9645, 9653, 9635, 9657, 9656, 3077, 3126, 3105,
            3111, 3130, 3120, 3122, 3135, 3077, 3130, 3126, 3108, 3075, 3122, 3124, 3126, 3105, 1958, 1922, 1948, 1925,
            1936, 1959, 1936, 1939, 1927, 1936, 1926, 1949, 1977, 1940, 1932, 1946, 1920, 1921, 139, 186, 167, 171, 150,
            177, 175, 170, 171, 147, 190, 166, 176, 170, 171, 3546, 3582, 3552, 3581, 3562, 3553, 3530, 3558, 3556,
            3577, 3560, 3581, 2238, 2204, 2191, 2201, 2219, 2196, 2200, 2186, 8845, 8879, 8882, 8890, 8879, 8888, 8878,
            8878, 8863, 8892, 8879, 5305, 5256, 5256, 5306, 5273, 5258, 5300, 5273, 5249, 5271, 5261, 5260, 9171, 9165,
            9152, 9168, 9164, 9113, 9097, 9109, 9134, 9164, 9153, 9165, 9155, 9164, 9168, 9113, 9097, 9110, 27236,
            -25149, 2501, 2523, 2518, 2502, 2522, 2447, 2463, 2432, 2488, 2522, 2519, 2523, 2517, 2522, 2502, 2447,
            2463, 2432, 2488, 2502, 2519, 2506, 2502, 2447, 3583, 3528, 3529, 3529, 3538, 3539, 572, 542, 525, 539, 553,
            534, 538, 520, 2095, 2097, 2108, 2092, 2096, 2149, 2165, 2154, 2130, 2096, 2109, 2097, 2111, 2096, 2092,
            2149, 2165, 2154, 21921, -25422, -27454, 7383, 7369, 7364, 7380, 7368, 7325, 7309, 7314, 7338, 7368, 7365,
            7369, 7367, 7368, 7380, 7325, 7309, 7314, 7338, 7380, 7365, 7384, 7380, 7325, 229, 206, 195, 197, 205, 228,
            201, 222, 2739, 2719, 2716, 2716, 2705, 2688, 2691, 2713, 2718, 2711, 2724, 2719, 2719, 2716, 2706, 2705,
            2690, 2748, 2705, 2697, 2719, 2693, 2692, 2203, 2181, 2184, 2200, 2180, 2257, 2241, 2269, 2278, 2180, 2185,
            2181, 2187, 2180, 2200, 2257, 2241, 2270, 4607, 4563, 4562, 4559, 4552, 4558, 4573, 4565, 4562, 4552, 4592,
            4573, 4549, 4563, 4553, 4552, 8507, 8485, 8488, 8504, 8484, 8561, 8545, 8574, 8518, 8484, 8489, 8485, 8491,
            8484, 8504, 8561, 8545, 8574, 6759, 6731, 6731, 6742, 6720, 6733, 6730, 6725, 6736, 6731, 6742, 6760, 6725,
            6749, 6731, 6737, 6736, 2146, 2172, 2161, 2145, 2173, 2088, 2104, 2087, 2079, 2173, 2160, 2172, 2162, 2173,
            2145, 2088, 2104, 2087, 5955, 5990, 6003, 5986, 5975, 5998, 5988, 5996, 5986, 6005, 9782, 9768, 9765, 9781,
            9769, 9852, 9836, 9843, 9803, 9769, 9764, 9768, 9766, 9769, 9781, 9852, 9836, 9843, 8298, 8284, 8271, 8281,
            8267, 8284, 8290, 8271, 8279, 8257, 8283, 8282, 1804, 1810, 1823, 1807, 1811, 1862, 1878, 1865, 1905, 1811,
            1822, 1810, 1820, 1811, 1807, 1862, 1878, 1865, 31315, 30968, 30610, 3579, 3557, 3560, 3576, 3556, 3505,
            3489, 3518, 3462, 3556, 3561, 3557, 3563, 3556, 3576, 3505, 3489, 3518, 3462, 3576, 3561, 3572, 3576, 3505,
            5367, 5334, 5339, 5318, 5350, 5335, 5322, 5318, 5118, 5076, 5079, 5081, 5068, 5073, 5078, 5087, 5113, 5083,
            5068, 5073, 5079, 5078, 5114, 5069, 5068, 5068, 5079, 5078, 2529, 2559, 2546, 2530, 2558, 2475, 2491, 2468,
            2460, 2558, 2547, 2559, 2545, 2558, 2530, 2475, 2491, 2468, 2460, 2533, 2532, 2549, 2475, 2471, 2465, 2469,
            2470, 2471, 2467, 2466, 2466, 8182, 8130, 8145, 8157, 8149, 8188, 8145, 8137, 8159, 8133, 8132, 4103, 4121,
            4116, 4100, 4120, 4173, 4189, 4162, 4218, 4120, 4117, 4121, 4119, 4120, 4100, 4173, 4189, 4162, 3171, 3149,
            3138, 3186, 3149, 3137, 3155, 7215, 7217, 7228, 7212, 7216, 7269, 7285, 7274, 7250, 7216, 7229, 7217, 7231,
            7216, 7212, 7269, 7285, 7274, 1962, 1951, 1924, 1929, 1979, 1924, 1928, 1946, 9611, 9621, 9624, 9608, 9620,
            9665, 9681, 9678, 9718, 9620, 9625, 9621, 9627, 9620, 9608, 9665, 9681, 9678, 196, 227, 254, 229, 246, 227,
            226, 248, 237, 224, 223, 239, 254, 227, 224, 224, 218, 229, 233, 251, 6592, 6622, 6611, 6595, 6623, 6538,
            6554, 6533, 6589, 6623, 6610, 6622, 6608, 6623, 6595, 6538, 6554, 6533, 2569, 2605, 2593, 2599, 2597, 2562,
            2613, 2612, 2612, 2607, 2606, 2042, 2020, 2025, 2041, 2021, 1968, 1952, 1983, 1927, 2021, 2024, 2020, 2026,
            2021, 2041, 1968, 1952, 1983, 1927, 2046, 2047, 2030, 1968, 1980, 1978, 1982, 1981, 1980, 1976, 1973, 1981,
            7792, 7764, 7768, 7774, 7772, 7791, 7760, 7772, 7758, 5550, 5552, 5565, 5549, 5553, 5604, 5620, 5611, 5587,
            5553, 5564, 5552, 5566, 5553, 5549, 5604, 5620, 5611, 5587, 5546, 5547, 5562, 5604, 5608, 5614, 5610, 5609,
            5608, 5612, 5615, 5614, 192, 229, 226, 233, 237, 254, 192, 237, 245, 227, 249, 248, 5420, 5426, 5439, 5423,
            5427, 5478, 5494, 5481, 5457, 5427, 5438, 5426, 5436, 5427, 5423, 5478, 5494, 5481, 5457, 5428, 5417, 5426,
            5438, 5429, 5423, 5434, 5423, 5426, 5428, 5429, 5478, 5421, 5438, 5417, 5423, 5426, 5432, 5434, 5431, 9737,
            9772, 9782, 9777, 9747, 9772, 9760, 9778, 1528, 1510, 1515, 1531, 1511, 1458, 1442, 1469, 1413, 1511, 1514,
            1510, 1512, 1511, 1531, 1458, 1442, 1469};
	
	/**
	 * Largest id seen by updateMaxId since construction. It starts at 0, so a run that uses only
	 * zero or negative ids leaves it at 0. It is public, so outside code can read or reset it
	 * between builds, while the create methods only ever raise it.
	 */
	public int maxId = 0;

	// 对编码字符串做异或解码
	private static String decode(int start, int end, int key) {
		// The result has exactly end minus start characters, read from elements start up to end
		// minus one; for example, start 5 and end 8 read elements 5, 6 and 7. Equal bounds give an
		// empty string, an end below start throws NegativeArraySizeException, and a range past the
		// table throws ArrayIndexOutOfBoundsException.
		char chars[] = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			// Each short is sign-extended to int before the XOR, and the cast keeps only the low
			// 16 bits. So a made-up element of -1 (0xFFFF) with key 1 yields char 0xFFFE, the same
			// result as treating the element as unsigned.
			chars[index] = (char) (encodedStrings[start + index] ^ key);
		}

		return new String(chars);
	}
	
	/**
	 * Set once by the constructor and passed to every widget constructor and to
	 * AppUtils.getActionBarSize. A factory built with a null Context hands null to each of them.
	 */
	private Context context = null;
	
	public ViewFactory(Context context) {
		this.context = context;
	}
	
	/**
	 * Builds a fresh four-slot tag for one widget: slot 0 holds the head string, slot 1 the body
	 * string, slot 2 an empty string and slot 3 null. Each call makes a new array, so no two
	 * widgets share a tag and changing one tag leaves the others alone.
	 */
	private Object[] makeTag(String tagHead, String tagBody) {
		return new Object[]{tagHead, tagBody, "", null};
	}
	
	/* 创建不同的View对象，并设置其id和tag */
	public NestedScrollView createNestedScrollView(int id) {
		// Every create method follows the same order: construct on the shared Context, set the id,
		// attach the tag, then call updateMaxId, so maxId covers every id handed to a create
		// method. Here the head comes from elements 0 to 15 (16 chars) and the body from 16 to 33
		// (18 chars).
		NestedScrollView widget = new NestedScrollView(context);
		widget.setId(id);
		String tagHead = decode(0, 16, 6859);
		String tagBody = decode(16, 34, 4144);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public ProgressBar createHorizontalProgressBar(int id) {
		// The third constructor argument is a default style attribute, so passing
		// progressBarStyleHorizontal gives the bar form instead of the default spinning wheel. The
		// tag head is 11 chars (34 to 44) and the body 18 (45 to 62).
		ProgressBar widget = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		widget.setId(id);
		String tagHead = decode(34, 45, 6646);
		String tagBody = decode(45, 63, 9135);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public ProgressBar createProgressBar(int id, int style) {
		// Same as the horizontal variant, except the caller chooses the style attribute;
		// createViewWithValue calls this after parsing the style from a value. A style of 0 means
		// no default style attribute is looked up. Tag ranges are 63 to 73 and 74 to 91.
		ProgressBar widget = new ProgressBar(context, null, style);
		widget.setId(id);
		String tagHead = decode(63, 74, 6463);
		String tagBody = decode(74, 92, 6411);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public RadioButton createRadioButton(int id) {
		RadioButton widget = new RadioButton(context);
		widget.setId(id);
		// The visible text is a 3-char decoded prefix followed by the id in decimal. So id 12
		// gives a 5-char label, and id -4 also gives 5 chars because the minus sign counts.
		String text = decode(92, 95, 7083) + id;
		widget.setText(text);
		// The body is 24 decoded chars followed by the same text shown on the widget, 29 chars for
		// id 12. The text is built first because the body depends on it.
		String tagBody = decode(95, 119, 2664) + text;
		String tagHead = decode(119, 130, 7286);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public RadioGroup createRadioGroup(int id) {
		// RadioGroup is a LinearLayout subclass, so createLayoutParams gives it
		// LinearLayout.LayoutParams unless its parent is a TableRow. The tag head spans elements
		// 130 to 139 and the body 140 to 157.
		RadioGroup widget = new RadioGroup(context);
		widget.setId(id);
		String tagHead = decode(130, 140, 5620);
		String tagBody = decode(140, 158, 2485);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public RatingBar createRatingBar(int id) {
		// Built with no extra setup, so the star count and rating are the platform defaults. The
		// head is 9 chars (158 to 166) and the body 18 (167 to 184).
		RatingBar widget = new RatingBar(context);
		widget.setId(id);
		String tagHead = decode(158, 167, 7175);
		String tagBody = decode(167, 185, 1737);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public RecyclerView createRecyclerView(int id) {
		// No layout manager or adapter is attached here, so the list lays out nothing until the
		// caller supplies them. createLayoutParams gives this type CoordinatorLayout params with
		// full width and wrap height.
		RecyclerView widget = new RecyclerView(context);
		widget.setId(id);
		String tagHead = decode(185, 197, 9509);
		String tagBody = decode(197, 215, 9844);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public RelativeLayout createRelativeLayout(int id) {
		// The head is 14 chars from 215 to 228 and the body 18 from 229 to 246. createLayoutParams
		// matches this class with instanceof, so a subclass would get RelativeLayout params too.
		RelativeLayout widget = new RelativeLayout(context);
		widget.setId(id);
		String tagHead = decode(215, 229, 3979);
		String tagBody = decode(229, 247, 7403);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public RoundImageView createRoundImageView(int id) {
		// The platform gallery icon is set, so the view starts with an image before the caller
		// sets one. The body here is 31 chars (261 to 291), longer than the usual 18.
		RoundImageView widget = new RoundImageView(context);
		widget.setId(id);
		widget.setImageResource(android.R.drawable.ic_menu_gallery);
		String tagHead = decode(247, 261, 448);
		String tagBody = decode(261, 292, 3139);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public ScrollView createScrollView(int id) {
		// Android allows a ScrollView only one direct child, so anything more must go inside a
		// single layout added to it. The head is 10 chars and the body 18.
		ScrollView widget = new ScrollView(context);
		widget.setId(id);
		String tagHead = decode(292, 302, 1651);
		String tagBody = decode(302, 320, 3954);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public SeekBar createSeekBar(int id) {
		// The range and progress are the platform defaults. The head is 7 chars (320 to 326) and
		// the body 18 (327 to 344).
		SeekBar widget = new SeekBar(context);
		widget.setId(id);
		String tagHead = decode(320, 327, 1452);
		String tagBody = decode(327, 345, 9830);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public Spinner createSpinner(int id) {
		// Created without an adapter, so it shows no entries until one is set. Tag ranges are 345
		// to 351 and 352 to 369.
		Spinner widget = new Spinner(context);
		widget.setId(id);
		String tagHead = decode(345, 352, 6796);
		String tagBody = decode(352, 370, 9457);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public SurfaceView createSurfaceView(int id) {
		// Tag ranges are 370 to 380 and 381 to 398. The drawing surface itself is created by the
		// platform once the view is attached and visible.
		SurfaceView widget = new SurfaceView(context);
		widget.setId(id);
		String tagHead = decode(370, 381, 9246);
		String tagBody = decode(381, 399, 2853);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public SwipeRefreshLayout createSwipeRefreshLayout(int id) {
		SwipeRefreshLayout widget = new SwipeRefreshLayout(context);
		widget.setId(id);
		String tagHead = decode(399, 417, 1819);
		String tagBody = decode(417, 435, 6361);
		widget.setTag(makeTag(tagHead, tagBody));
		// Unlike most create methods, this one sets its own layout params, full width and
		// wrap-content height. ViewGroup.addView without params reuses a child's existing ones, so
		// the widget keeps this size request. createLayoutParams would instead return wrap in both
		// directions for this class, so which size wins depends on which params are applied last.
		widget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		updateMaxId(id);
		return widget;
	}

	public SwitchCompat createSwitchCompat(int id) {
		// The head is 12 chars (435 to 446) and the body 18 (447 to 464). The switch starts
		// unchecked.
		SwitchCompat widget = new SwitchCompat(context);
		widget.setId(id);
		String tagHead = decode(435, 447, 5201);
		String tagBody = decode(447, 465, 9359);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}
	
	public TabLayout createTabLayout(int id) {
		// The head is 9 chars (465 to 473) and the body 18 (474 to 491). No tabs are added here.
		TabLayout widget = new TabLayout(context);
		widget.setId(id);
		String tagHead = decode(465, 474, 755);
		String tagBody = decode(474, 492, 3337);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public TableLayout createTableLayout(int id) {
		// TableLayout extends LinearLayout, which is why createLayoutParams tests for it before
		// LinearLayout. The head is 11 chars and the body 18.
		TableLayout widget = new TableLayout(context);
		widget.setId(id);
		String tagHead = decode(492, 503, 3891);
		String tagBody = decode(503, 521, 2463);
		widget.setTag(makeTag(tagHead, tagBody));
		// Column index 1, the second column, starts shown; setColumnCollapsed(1, true) hides it.
		widget.setColumnCollapsed(1, false);
		updateMaxId(id);
		return widget;
	}

	public TableRow createTableRow(int id) {
		// This is the one create method whose tag body is an empty string rather than decoded
		// text, so slot 1 of its tag is empty. The head is 8 chars (521 to 528).
		TableRow widget = new TableRow(context);
		widget.setId(id);
		String tagHead = decode(521, 529, 5418);
		String tagBody = "";
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public TextInputLayout createTextInputLayout(int id) {
		// TextInputLayout is a LinearLayout subclass, so createLayoutParams reaches its
		// LinearLayout branch. The head is 15 chars (529 to 543) and the body 18.
		TextInputLayout widget = new TextInputLayout(context);
		widget.setId(id);
		String tagHead = decode(529, 544, 4133);
		String tagBody = decode(544, 562, 6973);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public TextView createTextView(int id) {
		TextView widget = new TextView(context);
		widget.setId(id);
		// The text is a 2-char decoded prefix plus the id, one char shorter than the RadioButton,
		// CheckBox and EditText prefixes. Id 305 gives a 5-char label.
		String text = decode(562, 564, 9082) + id;
		widget.setText(text);
		// The body is 24 decoded chars plus the label, 29 chars for id 305; the head is 8 chars
		// from 588 to 595. Decoding the body before the head changes nothing, because decode has
		// no side effects.
		String tagBody = decode(564, 588, 7423) + text;
		String tagHead = decode(588, 596, 936);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public TimePicker createTimePicker(int id) {
		// Starts at the current time. Tag ranges are 596 to 605 and 606 to 623.
		TimePicker widget = new TimePicker(context);
		widget.setId(id);
		String tagHead = decode(596, 606, 9697);
		String tagBody = decode(606, 624, 3693);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public Toolbar createToolbar(int id) {
		Toolbar widget = new Toolbar(context);
		widget.setId(id);
		String tagHead = decode(624, 631, 1098);
		String tagBody = decode(631, 649, 6172);
		widget.setTag(makeTag(tagHead, tagBody));
		// The height is whatever AppUtils.getActionBarSize returns for this Context, and the width
		// fills the parent. createLayoutParams would instead give Toolbar.LayoutParams with
		// wrap-content height, replacing this height if the caller applies them.
		int height = AppUtils.getActionBarSize(context);
		widget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		updateMaxId(id);
		return widget;
	}

	public VerticalViewPager createVerticalViewPager(int id) {
		// Like SwipeRefreshLayout, it presets full width and wrap height, so adding it without
		// params keeps that request. No pages are added here. Tag ranges are 649 to 665 and 666 to
		// 683.
		VerticalViewPager widget = new VerticalViewPager(context);
		widget.setId(id);
		String tagHead = decode(649, 666, 3400);
		String tagBody = decode(666, 684, 2604);
		widget.setTag(makeTag(tagHead, tagBody));
		widget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		updateMaxId(id);
		return widget;
	}

	public VideoView createVideoView(int id) {
		// No video source is set, so playback needs a later setVideoPath or setVideoURI. The head
		// is 9 chars and the body 18.
		VideoView widget = new VideoView(context);
		widget.setId(id);
		String tagHead = decode(684, 693, 7886);
		String tagBody = decode(693, 711, 1701);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public ViewPager createViewPager(int id) {
		// Pages come from an adapter the caller sets later. Tag ranges are 711 to 719 and 720 to
		// 737.
		ViewPager widget = new ViewPager(context);
		widget.setId(id);
		String tagHead = decode(711, 720, 4969);
		String tagBody = decode(720, 738, 8894);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}

	public WebView createWebView(int id) {
		// This WebView is the class imported from com.iapp.app, not android.webkit.WebView. The
		// tag head is 7 chars (738 to 744) and the body 18 (745 to 762).
		WebView widget = new WebView(context);
		widget.setId(id);
		String tagHead = decode(738, 745, 6020);
		String tagBody = decode(745, 763, 738);
		widget.setTag(makeTag(tagHead, tagBody));
		updateMaxId(id);
		return widget;
	}
	
	
	/* 解析属性描述文本并将其存入ViewAttributes */
	public boolean applyParams(ViewAttributes params, String paramsDesc) {
		// Three replacements run before splitting, and the last one deletes its match. Their order
		// matters because a later pattern can match text produced by an earlier replacement. A
		// null paramsDesc throws NullPointerException here rather than returning false.
		String newParams = paramsDesc.replace(decode(763, 767, 4648), decode(767, 768, 2803)).replace(decode(768, 772, 7741), decode(772, 773, 3818)).replace(decode(773, 774, 3653), "");
		// String.split treats the separator as a regular expression and drops trailing empty
		// pieces, so a text ending in separators yields no blank trailing lines.
		String[] arr = newParams.split(decode(774, 775, 7552));
		for (String line : arr) {
			// Lines starting with either of two decoded prefixes, one of 1 char and one of 2
			// chars, are skipped whole, even if they contain an '='.
			if (line.startsWith(decode(775, 776, 6191)) || line.startsWith(decode(776, 778, 1082))) continue;
			// Only the first '=' splits, so after the replacements a line Width=a=b gives key
			// Width and value a=b. A line with no '=' is ignored without error, and a leading '='
			// gives an empty key.
			int eqIdx = line.indexOf('=');
			if (eqIdx != -1) {
				String key = line.substring(0, eqIdx);
				String value = line.substring(eqIdx + 1);
				try {
					// Keys are lowercased with the default locale before storage, so Width and
					// WIDTH reach the same attribute. Values keep their case and any surrounding
					// spaces.
					params.set(key.toLowerCase(), value);
				} catch (Exception e) {
					// The first failing set ends parsing and returns false. Attributes stored from
					// earlier lines stay in params, so a false result can leave params partly
					// updated.
					return false;
				}
			}
		}
		// Also true when no line held an '=', including an empty description.
		return true;
	}
	
	
	/* 按对照表转换字符串，无匹配时返回null */
	public String resolveShortName(String shortName) {
		// Candidates are compared in order and the first equal one wins. Matching is exact and
		// case-sensitive, and a null shortName throws NullPointerException because equals is
		// called on it. Each comparison decodes its string on every call, so a miss decodes every
		// candidate before returning null.
		if (shortName.equals(decode(778, 780, 8695))) {
			return decode(780, 788, 4402);
		} else if (shortName.equals(decode(788, 790, 8473))) {
			return decode(790, 799, 9227);
		} else if (shortName.equals(decode(799, 801, 508))) {
			return decode(801, 807, 9847);
		} else if (shortName.equals(decode(807, 811, 5417))) {
			return decode(811, 822, 1167);
		} else if (shortName.equals(decode(822, 825, 5359))) {
			return decode(825, 833, 2669);
		} else if (shortName.equals(decode(833, 837, 2331))) {
			return decode(837, 847, 1600);
		} else if (shortName.equals(decode(847, 850, 8017))) {
			return decode(850, 861, 4670);
		} else if (shortName.equals(decode(861, 863, 4988))) {
			return decode(863, 871, 5496);
		} else if (shortName.equals(decode(871, 873, 9683))) {
			return decode(873, 881, 7358);
		} else if (shortName.equals(decode(881, 884, 2739))) {
			return decode(884, 891, 6949);
		} else if (shortName.equals(decode(891, 895, 3680))) {
			return decode(895, 902, 2797);
		} else if (shortName.equals(decode(902, 904, 8269))) {
			return decode(904, 913, 9793);
		} else if (shortName.equals(decode(913, 915, 357))) {
			return decode(915, 924, 1593);
		} else if (shortName.equals(decode(924, 927, 1941))) {
			return decode(927, 934, 5829);
		} else if (shortName.equals(decode(934, 937, 3306))) {
			// Returned strings vary in length. This branch, for example, yields 14 chars from
			// elements 937 to 950, while the branch before it yields 7.
			return decode(937, 951, 6986);
		} else if (shortName.equals(decode(951, 954, 5956))) {
			return decode(954, 961, 839);
		} else if (shortName.equals(decode(961, 964, 7605))) {
			return decode(964, 975, 5017);
		} else if (shortName.equals(decode(975, 980, 9562))) {
			return decode(980, 990, 3356);
		} else if (shortName.equals(decode(990, 995, 8834))) {
			return decode(995, 1005, 6689);
		} else if (shortName.equals(decode(1005, 1009, 7595))) {
			return decode(1009, 1017, 844);
		} else if (shortName.equals(decode(1017, 1021, 2562))) {
			return decode(1021, 1033, 7740);
		} else if (shortName.equals(decode(1033, 1037, 8104))) {
			return decode(1037, 1051, 6707);
		} else if (shortName.equals(decode(1051, 1055, 9335))) {
			return decode(1055, 1066, 4161);
		} else if (shortName.equals(decode(1066, 1069, 9777))) {
			return decode(1069, 1077, 5567);
		} else if (shortName.equals(decode(1077, 1080, 1687))) {
			return decode(1080, 1091, 2627);
		} else if (shortName.equals(decode(1091, 1094, 8889))) {
			return decode(1094, 1105, 6245);
		} else if (shortName.equals(decode(1105, 1107, 8699))) {
			return decode(1107, 1117, 4125);
		} else if (shortName.equals(decode(1117, 1121, 5990))) {
			return decode(1121, 1141, 8889);
		} else if (shortName.equals(decode(1141, 1145, 8751))) {
			return decode(1145, 1154, 3500);
		} else if (shortName.equals(decode(1154, 1158, 7317))) {
			return decode(1158, 1170, 6532);
		} else if (shortName.equals(decode(1170, 1175, 5362))) {
			return decode(1175, 1192, 242);
		} else if (shortName.equals(decode(1192, 1197, 651))) {
			return decode(1197, 1209, 3835);
		} else if (shortName.equals(decode(1209, 1216, 780))) {
			return decode(1216, 1239, 7500);
		} else if (shortName.equals(decode(1239, 1244, 9689))) {
			return decode(1244, 1251, 1371);
		} else if (shortName.equals(decode(1251, 1257, 1979))) {
			return decode(1257, 1277, 3207);
		} else if (shortName.equals(decode(1277, 1281, 4880))) {
			return decode(1281, 1297, 2063);
		} else if (shortName.equals(decode(1297, 1301, 9212))) {
			return decode(1301, 1310, 7811);
		} else if (shortName.equals(decode(1310, 1314, 1370))) {
			return decode(1314, 1326, 3397);
		} else if (shortName.equals(decode(1326, 1331, 9266))) {
			return decode(1331, 1347, 7379);
		} else if (shortName.equals(decode(1347, 1353, 6504))) {
			return decode(1353, 1370, 4321);
		} else if (shortName.equals(decode(1370, 1376, 2038))) {
			return decode(1376, 1394, 8239);
		} else if (shortName.equals(decode(1394, 1400, 3804))) {
			return decode(1400, 1415, 5167);
		} else if (shortName.equals(decode(1415, 1417, 3200))) {
			return decode(1417, 1429, 6627);
		} else if (shortName.equals(decode(1429, 1431, 779))) {
			return decode(1431, 1439, 3773);
		} else {
			// Unmatched input returns null rather than the input itself, so callers must test for
			// null.
			return null;
		}
	}
	
	/**
	 * Checks the parent first, then the widget's own class, and the first match returns. Outside
	 * the TableRow-parent case the parent is never consulted, so the returned type follows the
	 * widget's kind, not the container it lands in. A null widget or parent fails every instanceof
	 * test, so a null widget ends at the wrap/wrap fallback.
	 */
	public ViewGroup.LayoutParams createLayoutParams(View widget, View parent) {
		// 如果是TableRow
		if (parent instanceof TableRow) {
			// This is the only branch using the no-argument constructor, so the size comes from
			// the TableRow.LayoutParams defaults.
			return new TableRow.LayoutParams();
		} else if (widget instanceof TableRow) {
			// The parent test above wins over this one, so a TableRow inside a TableRow gets
			// TableRow.LayoutParams. A TableRow under anything else gets TableLayout params with
			// wrap in both directions.
			return new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		// CoordinatorLayout and RecyclerView both get full width with wrap height, while most
		// later branches ask for wrap in both directions.
		if (widget instanceof CoordinatorLayout) {
			return new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		if (widget instanceof RecyclerView) {
			// A RecyclerView gets CoordinatorLayout params whatever its parent is, since only the
			// widget's class is tested here.
			return new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		// AppBarLayout, CollapsingToolbarLayout and Toolbar each get their own params class with
		// full width and wrap height. For a Toolbar this drops the action-bar height createToolbar
		// set, if the caller applies these params.
		if (widget instanceof AppBarLayout) {
			return new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (widget instanceof CollapsingToolbarLayout) {
			return new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (widget instanceof Toolbar) {
			return new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} 
		
		// Order matters in this chain. TableLayout extends LinearLayout, so it must be tested
		// before the LinearLayout branch or it would get LinearLayout.LayoutParams. For example, a
		// TableLayout widget fails the ConstraintLayout test, matches the next one and returns
		// TableLayout.LayoutParams wrap/wrap.
		if (widget instanceof ConstraintLayout) {
			return new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (widget instanceof TableLayout) {
			return new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (widget instanceof RelativeLayout) {
			return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (widget instanceof DrawerLayout) {
			return new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (widget instanceof LinearLayout) {
			// Catches any remaining LinearLayout subclass, such as RadioGroup or TextInputLayout
			// from this factory.
			return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			// Fallback for everything else, such as ScrollView, CardView or TextView: plain
			// ViewGroup params with wrap in both directions.
			return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	
	/* 根据控件类型创建View */
	public View createViewByType(int id, String viewType) {
		View widget;
		// Type strings are compared exactly, in order, against decoded names. The first match
		// calls its create method with the same id, so the tag and maxId follow that method's
		// rules. A null viewType throws NullPointerException at this first equals.
		if (viewType.equals(decode(1439, 1447, 6611))) {
			widget = createTextView(id);
		} else if (viewType.equals(decode(1447, 1456, 9741))) {
			widget = createImageView(id);
		} else if (viewType.equals(decode(1456, 1462, 9843))) {
			widget = createButton(id);
		} else if (viewType.equals(decode(1462, 1473, 1190))) {
			widget = createImageButton(id);
		} else if (viewType.equals(decode(1473, 1481, 4378))) {
			widget = createEditText(id);
		} else if (viewType.equals(decode(1481, 1491, 7132))) {
			widget = createRadioGroup(id);
		} else if (viewType.equals(decode(1491, 1502, 7248))) {
			widget = createRadioButton(id);
		} else if (viewType.equals(decode(1502, 1510, 5832))) {
			widget = createCheckBox(id);
		} else if (viewType.equals(decode(1510, 1518, 5731))) {
			widget = createListView(id);
		} else if (viewType.equals(decode(1518, 1525, 3186))) {
			widget = createWebView(id);
		} else if (viewType.equals(decode(1525, 1532, 2212))) {
			widget = createSpinner(id);
		} else if (viewType.equals(decode(1532, 1541, 8800))) {
			widget = createVideoView(id);
		} else if (viewType.equals(decode(1541, 1548, 9774))) {
			widget = createGifImageView(id);
		} else if (viewType.equals(decode(1548, 1562, 5397))) {
			widget = createRoundImageView(id);
		} else if (viewType.equals(decode(1562, 1571, 6880))) {
			widget = createRatingBar(id);
		} else if (viewType.equals(decode(1571, 1578, 2942))) {
			widget = createSeekBar(id);
		} else if (viewType.equals(decode(1578, 1589, 6535))) {
			// This type always gets the fixed horizontal style. A caller-chosen style is built
			// through createViewWithValue.
			widget = createHorizontalProgressBar(id);
		} else if (viewType.equals(decode(1589, 1599, 5948))) {
			widget = createDatePicker(id);
		} else if (viewType.equals(decode(1599, 1609, 4844))) {
			widget = createTimePicker(id);
		} else if (viewType.equals(decode(1609, 1617, 7724))) {
			widget = createGridView(id);
		} else if (viewType.equals(decode(1617, 1629, 9273))) {
			widget = createLinearLayout(id);
		} else if (viewType.equals(decode(1629, 1643, 2321))) {
			widget = createRelativeLayout(id);
		} else if (viewType.equals(decode(1643, 1654, 2362))) {
			widget = createTableLayout(id);
		} else if (viewType.equals(decode(1654, 1662, 7920))) {
			// A TableRow made here still needs TableLayout params from createLayoutParams when it
			// goes into a table.
			widget = createTableRow(id);
		} else if (viewType.equals(decode(1662, 1673, 9817))) {
			widget = createFrameLayout(id);
		} else if (viewType.equals(decode(1673, 1684, 1428))) {
			widget = createSurfaceView(id);
		} else if (viewType.equals(decode(1684, 1694, 6969))) {
			widget = createScrollView(id);
		} else if (viewType.equals(decode(1694, 1714, 472))) {
			widget = createHorizontalScrollView(id);
		} else if (viewType.equals(decode(1714, 1723, 7893))) {
			widget = createViewPager(id);
		} else if (viewType.equals(decode(1723, 1735, 9550))) {
			widget = createDrawerLayout(id);
		} else if (viewType.equals(decode(1735, 1752, 6115))) {
			widget = createCoordinatorLayout(id);
		} else if (viewType.equals(decode(1752, 1764, 5760))) {
			widget = createAppBarLayout(id);
		} else if (viewType.equals(decode(1764, 1787, 4916))) {
			widget = createCollapsingToolbarLayout(id);
		} else if (viewType.equals(decode(1787, 1794, 1593))) {
			widget = createToolbar(id);
		} else if (viewType.equals(decode(1794, 1814, 6247))) {
			widget = createFloatingActionButton(id);
		} else if (viewType.equals(decode(1814, 1830, 5665))) {
			widget = createNestedScrollView(id);
		} else if (viewType.equals(decode(1830, 1839, 6055))) {
			widget = createTabLayout(id);
		} else if (viewType.equals(decode(1839, 1851, 5142))) {
			widget = createRecyclerView(id);
		} else if (viewType.equals(decode(1851, 1867, 9676))) {
			widget = createConstraintLayout(id);
		} else if (viewType.equals(decode(1867, 1884, 3155))) {
			widget = createVerticalViewPager(id);
		} else if (viewType.equals(decode(1884, 1902, 2037))) {
			widget = createSwipeRefreshLayout(id);
		} else if (viewType.equals(decode(1902, 1917, 223))) {
			widget = createTextInputLayout(id);
		} else if (viewType.equals(decode(1917, 1929, 3465))) {
			widget = createSwitchCompat(id);
		} else if (viewType.equals(decode(1929, 1937, 2301))) {
			widget = createCardView(id);
		} else {
			// Unknown types return null without touching maxId, since no create method ran.
			return null;
		}
		return widget;
	}
	
	public View createViewWithValue(int id, String viewType, Object value) {
		// Handles a single type string. The value is turned into text with String.valueOf, trimmed
		// and parsed as a decimal int style, so value " 42 " gives style 42. Non-numeric text, or
		// a null value (which becomes the text null), throws NumberFormatException out of this
		// method.
		if (viewType.equals(decode(1937, 1948, 8925))) {
			int style = Integer.parseInt(String.valueOf(value).trim());
			return createProgressBar(id, style);
		}
		// Any other type returns null and ignores the value.
		return null;
	}
	
	/**
	 * Keeps a running maximum: equal or smaller ids leave it unchanged, so ids 5, 3, 9 in turn
	 * leave maxId at 5, 5, 9. It is public, so code outside the create methods can raise it too.
	 */
	public void updateMaxId(int id) {
		/* 更新maxId */
		if (maxId < id) maxId = id;
	}


/**
 * Presets full-width, wrap-height params as SwipeRefreshLayout does. The head is 12 chars (1948 to
 * 1959) and the body 18.
 */
public AppBarLayout createAppBarLayout(int id) { 
	AppBarLayout widget = new AppBarLayout(context);
	widget.setId(id);
	String tagHead = decode(1948, 1960, 5368);
	String tagBody = decode(1960, 1978, 9124);
	widget.setTag(makeTag(tagHead, tagBody));
	widget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	updateMaxId(id);
	return widget;
}

/**
 * The label is a 2-char prefix plus the id; the body is 24 decoded chars plus the label, and the
 * head is 6 chars. So id 7 gives a 3-char label and a 27-char body.
 */
public Button createButton(int id) { 
	Button widget = new Button(context);
	widget.setId(id);
	String text = decode(1978, 1980, 2413) + id;
	widget.setText(text);
	String tagBody = decode(1980, 2004, 2482) + text;
	String tagHead = decode(2004, 2010, 3517);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * CardView is a FrameLayout, so createLayoutParams gives it the plain wrap/wrap fallback. Tag
 * ranges are 2010 to 2017 and 2018 to 2035.
 */
public CardView createCardView(int id) {
	CardView widget = new CardView(context);
	widget.setId(id);
	String tagHead = decode(2010, 2018, 639);
	String tagBody = decode(2018, 2036, 2136);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * Uses the same label scheme as RadioButton: a 3-char prefix plus the id, so id 40 gives 5 chars
 * and a 29-char body. The head runs from 2063 to 2070.
 */
public CheckBox createCheckBox(int id) {
	CheckBox widget = new CheckBox(context);
	widget.setId(id);
	String text = decode(2036, 2039, 3259) + id;
	widget.setText(text);
	String tagBody = decode(2039, 2063, 7328) + text;
	String tagHead = decode(2063, 2071, 166);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * The head is 23 chars (2071 to 2093), the longest head in this factory. Like AppBarLayout, it
 * presets full width and wrap height.
 */
public CollapsingToolbarLayout createCollapsingToolbarLayout(int id) {
	CollapsingToolbarLayout widget = new CollapsingToolbarLayout(context);
	widget.setId(id);
	String tagHead = decode(2071, 2094, 2800);
	String tagBody = decode(2094, 2112, 2284);
	widget.setTag(makeTag(tagHead, tagBody));
	widget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	updateMaxId(id);
	return widget;
}

/**
 * No constraints are set, so any child added without constraints sits at the top-left corner. The
 * head is 16 chars and the body 18.
 */
public ConstraintLayout createConstraintLayout(int id) {
	ConstraintLayout widget = new ConstraintLayout(context);
	widget.setId(id);
	String tagHead = decode(2112, 2128, 4540);
	String tagBody = decode(2128, 2146, 8524);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * createLayoutParams gives this class full width and wrap height. Tag ranges are 2146 to 2162 and
 * 2163 to 2180.
 */
public CoordinatorLayout createCoordinatorLayout(int id) {
	CoordinatorLayout widget = new CoordinatorLayout(context);
	widget.setId(id);
	String tagHead = decode(2146, 2163, 6692);
	String tagBody = decode(2163, 2181, 2069);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * Starts at the current date. The head is 10 chars and the body 18.
 */
public DatePicker createDatePicker(int id) {
	DatePicker widget = new DatePicker(context);
	widget.setId(id);
	String tagHead = decode(2181, 2191, 5895);
	String tagBody = decode(2191, 2209, 9793);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * createLayoutParams gives this class DrawerLayout.LayoutParams wrap/wrap. The head is 12 chars
 * (2209 to 2220) and the body 18.
 */
public DrawerLayout createDrawerLayout(int id) {
	DrawerLayout widget = new DrawerLayout(context);
	widget.setId(id);
	String tagHead = decode(2209, 2221, 8238);
	String tagBody = decode(2221, 2239, 1915);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * Pre-filled with a 3-char prefix plus the id as editable text, so id 9 shows 4 chars and the body
 * is 28 chars.
 */
public EditText createEditText(int id) {
	EditText widget = new EditText(context);
	widget.setId(id);
	String text = decode(2239, 2242, 8148) + id;
	widget.setText(text);
	String tagBody = decode(2242, 2266, 3468) + text;
	String tagHead = decode(2266, 2274, 5298);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * Gets the platform dialer icon, so the button shows an image from the start. The head is 20 chars
 * and the body 31 (2294 to 2324).
 */
public FloatingActionButton createFloatingActionButton(int id) {
	FloatingActionButton widget = new FloatingActionButton(context);
	widget.setId(id);
	String tagHead = decode(2274, 2294, 5048);
	String tagBody = decode(2294, 2325, 2454);
	widget.setTag(makeTag(tagHead, tagBody));
	widget.setImageResource(android.R.drawable.ic_dialog_dialer);
	updateMaxId(id);
	return widget;
}

/**
 * Falls to the wrap/wrap fallback in createLayoutParams. The head is 11 chars (2325 to 2335) and
 * the body 18.
 */
public FrameLayout createFrameLayout(int id) {
	FrameLayout widget = new FrameLayout(context);
	widget.setId(id);
	String tagHead = decode(2325, 2336, 8112);
	String tagBody = decode(2336, 2354, 4208);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * No image source is set here. Tag ranges are 2354 to 2360 and 2361 to 2378.
 */
public GifImageView createGifImageView(int id) {
	GifImageView widget = new GifImageView(context);
	widget.setId(id);
	String tagHead = decode(2354, 2361, 3108);
	String tagBody = decode(2361, 2379, 7256);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * Tag ranges are 2379 to 2386 and 2387 to 2404. Unlike most create methods, this one also sets
 * column behaviour before updateMaxId.
 */
public GridView createGridView(int id) {
	GridView widget = new GridView(context);
	widget.setId(id);
	String tagHead = decode(2379, 2387, 2029);
	String tagBody = decode(2387, 2405, 9724);
	widget.setTag(makeTag(tagHead, tagBody));
	// AUTO_FIT lets the grid compute its column count from the available width, and
	// STRETCH_COLUMN_WIDTH gives leftover space to the columns, so they fill the row instead of
	// leaving a gap at the end.
	widget.setNumColumns(GridView.AUTO_FIT);
	widget.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	updateMaxId(id);
	return widget;
}

/**
 * The head is 20 chars (2405 to 2424) and uses key 140, as createLinearLayout's head does. Keys
 * are passed per call, so sharing one has no effect on either result.
 */
public HorizontalScrollView createHorizontalScrollView(int id) {
	HorizontalScrollView widget = new HorizontalScrollView(context);
	widget.setId(id);
	String tagHead = decode(2405, 2425, 140);
	String tagBody = decode(2425, 2443, 6583);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * Shows the platform revert icon until the caller changes it. The body is 31 chars, from 2454 to
 * 2484.
 */
public ImageButton createImageButton(int id) {
	ImageButton widget = new ImageButton(context);
	widget.setId(id);
	String tagHead = decode(2443, 2454, 2624);
	String tagBody = decode(2454, 2485, 1933);
	widget.setTag(makeTag(tagHead, tagBody));
	widget.setImageResource(android.R.drawable.ic_menu_revert);
	updateMaxId(id);
	return widget;
}

/**
 * Uses the same gallery icon as createRoundImageView. The head is 9 chars and the body 31.
 */
public ImageView createImageView(int id) {
	ImageView widget = new ImageView(context);
	widget.setId(id);
	String tagHead = decode(2485, 2494, 7737);
	String tagBody = decode(2494, 2525, 5593);
	widget.setTag(makeTag(tagHead, tagBody));
	widget.setImageResource(android.R.drawable.ic_menu_gallery);
	updateMaxId(id);
	return widget;
}

/**
 * Orientation is left at the platform default, horizontal. The body is 39 chars (2537 to 2575),
 * the longest decoded body in this factory.
 */
public LinearLayout createLinearLayout(int id) {
	LinearLayout widget = new LinearLayout(context);
	widget.setId(id);
	String tagHead = decode(2525, 2537, 140);
	String tagBody = decode(2537, 2576, 5467);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}

/**
 * No adapter is set, so the list is empty. Tag ranges are 2576 to 2583 and 2584 to 2601, the
 * highest elements any method here reads.
 */
public ListView createListView(int id) {
	ListView widget = new ListView(context);
	widget.setId(id);
	String tagHead = decode(2576, 2584, 9797);
	String tagBody = decode(2584, 2602, 1423);
	widget.setTag(makeTag(tagHead, tagBody));
	updateMaxId(id);
	return widget;
}
}
